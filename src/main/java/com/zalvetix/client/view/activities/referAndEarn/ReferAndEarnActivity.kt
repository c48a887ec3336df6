/*
 * A static refer-and-earn screen that only sets its layout and a toolbar with a back icon and
 * title.
 */
package com.zalvetix.client.view.activities.referAndEarn

import android.os.Bundle
import android.support.v7.widget.Toolbar

import com.zalvetix.client.R
import com.zalvetix.client.view.activities.BaseActivity

class ReferAndEarnActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_and_earn)

        customToolBarWithBackIcon(this, findViewById(R.id.toolBar) as Toolbar, getString(R.string.referandearn1))
    }
}
