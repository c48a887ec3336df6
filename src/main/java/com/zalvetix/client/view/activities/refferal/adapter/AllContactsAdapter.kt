/*
 * Declares AllContactsAdapter, a class with no members or body.
 */
package com.zalvetix.client.view.activities.refferal.adapter

class AllContactsAdapter
