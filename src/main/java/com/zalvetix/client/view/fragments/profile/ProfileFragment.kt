/*
 * Shows and edits the signed-in user's profile. Fields are filled from a user-detail JSON in
 * SharedPref, and the wallet amount is requested when the view is created. Picking a picture goes
 * through a storage permission check and then a gallery-or-camera dialog; the picture is resized,
 * previewed and written to a new file kept in mImageFile. The update button validates the fields
 * and passes them, with that file, to the presenter. The presenter answers through the
 * ProfileFragmentView callbacks, which show progress, messages and the wallet, and save the
 * returned user details.
 */
package com.zalvetix.client.view.fragments.profile

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import butterknife.ButterKnife
import butterknife.OnClick

import com.google.gson.Gson
import com.zalvetix.client.R
import com.zalvetix.client.model.getWalletAmountResponse.GetWalletResponse
import com.zalvetix.client.model.updateUser.UpdateUserDetailToServer
import com.zalvetix.client.model.updateUser.UpdateUserResponse
import com.zalvetix.client.utils.Constants
import com.zalvetix.client.utils.FilesFunctions
import com.zalvetix.client.utils.FrequentFunctions
import com.zalvetix.client.utils.ImageLoaderClass
import com.zalvetix.client.utils.SharedPref
import com.zalvetix.client.utils.Validations
import com.zalvetix.client.view.activities.BaseActivity
import com.zalvetix.client.view.fragments.BaseFragment
import com.zalvetix.client.view.fragments.profile.presenter.ProfileFragmentHandler
import com.zalvetix.client.view.fragments.profile.presenter.ProfileFragmentPresenter
import com.zalvetix.client.view.fragments.profile.view.ProfileFragmentView
import com.zalvetix.professional.model.userDetail.UserDetail

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

class ProfileFragment : BaseFragment(), View.OnClickListener, ProfileFragmentView {

   /**
    * Assigned only in dialogForCameraGallery, and onClick dismisses it, so onClick must only run
    * for buttons of a dialog that has been shown.
    */
   lateinit var mDialog: AlertDialog
   /**
    * Null until a picture is chosen. For the camera it first holds the file the camera writes
    * into, then the resized copy, which updateProfile uploads.
    */
   var mImageFile: File? = null

   lateinit var mPresenter:ProfileFragmentHandler

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      val view = LayoutInflater.from(activity).inflate(R.layout.fragment_profile, null)
      BaseActivity.texViewTitle2.text = getString(R.string.profile)
      ButterKnife.bind(this, view)
      // The presenter must exist before the wallet request on the next line; activity!! throws if
      // the fragment is not attached.
      mPresenter= ProfileFragmentPresenter(activity!!, this)

      mPresenter.getWalletAmount(SharedPref.instance.getString(Constants.USER_ID))

      return view
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // setData reads view, which is only non-null once onCreateView has returned, so it runs here
      // rather than in onCreateView.
      setData()
   }

   fun setData(){
      val userDetailsJson = SharedPref.instance.getString(Constants.USER_DETAIL)
      val userDetail = Gson().fromJson(userDetailsJson, UserDetail::class.java)
      // The stored picture path is appended to BASE_URL, and it is loaded only when it is neither
      // null nor empty, so the layout's default image stays otherwise.
      if (userDetail.profilePic != null && !userDetail.profilePic.equals("")) {
         ImageLoaderClass.instance
            .loadImageCircular(Constants.BASE_URL + userDetail.profilePic, view!!.findViewById(R.id.profilePic))
      }

      view!!.findViewById<EditText>(R.id.editTextFirstname).setText(userDetail.firstName)
      view!!.findViewById<EditText>(R.id.editTextLastName).setText(userDetail.lastName)
      view!!.findViewById<EditText>(R.id.editTextEmail).setText(userDetail.email)
      view!!.findViewById<EditText>(R.id.editTextPhoneNumber).setText(userDetail.phoneNumber)
   }


   //OnClick for Profile Pic
   @OnClick(R.id.pro)
   fun profilePicClick() {
      // Both entries are requested together, and onRequestPermissionsResult reads grantResults in
      // this same order, read first then write.
      val PERMISSIONS = arrayOf(
         Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      val permissionsToRequest = checkPermission(PERMISSIONS)
      // A result above zero leads to a permission request and the dialog waits for the result
      // callback; otherwise the dialog opens at once.
      if (permissionsToRequest > 0) {
         requestPermissions(arrayOf(PERMISSIONS[0], PERMISSIONS[1]), Constants.REQUEST_PERMISSION)
      } else {
         dialogForCameraGallery()
      }
   }

   //OnClick for Update text button
   @OnClick(R.id.textViewUpdate)
   fun textViewUpdateClick(view: View) {
      FrequentFunctions.hideKeyBoard(activity!!, view)
      //First name check
      if (Validations.isFieldEmpty(this.view!!.findViewById<EditText>(R.id.editTextFirstname).text.toString())) {
         baseshowFeedbackMessage(view, getString(R.string.empty_first_name))
         return
      }
      //Last Name Check
      if (Validations.isFieldEmpty(this.view!!.findViewById<EditText>(R.id.editTextLastName).text.toString())) {
         baseshowFeedbackMessage(view, getString(R.string.empty_last_name))
         return
      }
      //Email Check
      if (Validations.isFieldEmpty(this.view!!.findViewById<EditText>(R.id.editTextEmail).text.toString())) {
         baseshowFeedbackMessage(view, getString(R.string.empty_email))
         return
      }
      //Email Validation check
      if (Validations.isInValidEmail((this.view!!.findViewById<EditText>(R.id.editTextEmail)).text.toString())) {
         baseshowFeedbackMessage(view, getString(R.string.invalid_email))
         return
      }
      //Getting String Values
      val UserId=SharedPref.instance.getString(Constants.USER_ID)
      val firstName=(this.view!!.findViewById<EditText>(R.id.editTextFirstname)).text.toString()
      val lastName=(this.view!!.findViewById<EditText>(R.id.editTextLastName)).text.toString()
      val PhoneNumber=(this.view!!.findViewById<EditText>(R.id.editTextPhoneNumber)).text.toString()
      val updateUserDetailToServer= UpdateUserDetailToServer(UserId, firstName, lastName, PhoneNumber,"")
      //Call In Presenter
      mPresenter.updateProfile(updateUserDetailToServer, mImageFile)
   }

   override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
      // Only REQUEST_PERMISSION results are handled, and an empty result array is ignored.
      if (requestCode == Constants.REQUEST_PERMISSION && grantResults.size > 0) {
         if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            dialogForCameraGallery()
         } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val showRationaleWrite = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val showRationaleRead = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (!showRationaleWrite) {
               alertDialogWithOKButton(getString(R.string.storagePermission))
            } else if (!showRationaleRead) {
               alertDialogWithOKButton(getString(R.string.storagePermission))
            }
         }
      }
   }

   override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
      super.onActivityResult(requestCode, resultCode, data)
      // A result other than RESULT_OK, such as a cancelled pick, leaves the preview and mImageFile
      // as they were.
      if (resultCode == Activity.RESULT_OK) {
         // camera
         if (requestCode == Constants.CAMERA_INTENT) {
            // The camera wrote the full photo to the file passed as EXTRA_OUTPUT in onClick, so
            // the intent data is not read here.
            val bitmap: Bitmap = BitmapFactory.decodeFile(mImageFile!!.path)
            // The decoded bitmap is passed with 700 and 700, so the preview and the upload use the
            // resized image rather than the full photo.
            val resizedBitmap: Bitmap = FilesFunctions.getResizedBitmap(bitmap, 700,700)
            view!!.findViewById<CircleImageView>(R.id.profilePic).setImageBitmap(resizedBitmap)
            // The reference moves from the camera's file to the resized copy, so the next update
            // uploads the smaller image.
            mImageFile= FilesFunctions.createFileFromBitMap(resizedBitmap)
            // gallery
         } else if (requestCode == Constants.GALLERY_INTENT) {
            // A gallery pick returns the chosen image as a content URI in the intent data.
            val imageUri = data!!.data
            val bitmap = MediaStore.Images.Media.getBitmap(activity!!.contentResolver, imageUri)
            val resizedBitmap: Bitmap = FilesFunctions.getResizedBitmap(bitmap, 700,700)
            view!!.findViewById<CircleImageView>(R.id.profilePic).setImageBitmap(resizedBitmap)
            mImageFile= FilesFunctions.createFileFromBitMap(resizedBitmap)

         }

      }
   }



   override fun onClick(view: View) {
      when (view.id) {
         //take from gallery
         R.id.textViewGallery -> {
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Constants.GALLERY_INTENT)
            mDialog.dismiss()
         }
         //take pic from camera
         R.id.textViewTakePic -> {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The file must exist before the intent is sent, because its FileProvider URI goes
            // into EXTRA_OUTPUT. The authority packageName + ".provider" must match a provider
            // declared for the app.
            mImageFile = FilesFunctions.createImageFile()
            takePictureIntent.putExtra(
               MediaStore.EXTRA_OUTPUT,
               FileProvider.getUriForFile(
                  activity!!,
                  activity!!.packageName + ".provider",
                  mImageFile!!
               )
            )
            startActivityForResult(takePictureIntent, Constants.CAMERA_INTENT);
            mDialog.dismiss()
         }
         R.id.textViewCancel -> {
            mDialog.dismiss()
         }

      }
   }

   /**
    * Each call builds a new dialog and replaces mDialog, and all three buttons route to this
    * fragment's onClick.
    */
   fun dialogForCameraGallery() {
      val builder = AlertDialog.Builder(activity!!)
      val popUpView = LayoutInflater.from(activity).inflate(R.layout.popup_camera_gallery, null)
      val textTakeFromGallery = popUpView.findViewById<View>(R.id.textViewGallery) as TextView
      val takePictureFromCamera = popUpView.findViewById<View>(R.id.textViewTakePic) as TextView
      val cancel = popUpView.findViewById<View>(R.id.textViewCancel) as TextView
      textTakeFromGallery.setOnClickListener(this)
      takePictureFromCamera.setOnClickListener(this)
      cancel.setOnClickListener(this)
      builder.setView(popUpView)
      // The user cannot dismiss the dialog by tapping outside it, so one of the three buttons must
      // be used, and each one dismisses mDialog.
      builder.setCancelable(false)
      mDialog = builder.show()
      // A transparent window background lets the popup layout draw its own shape without the
      // default dialog frame behind it.
      mDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
   }

   override fun onSuccessfullyGetWalletResponse(getWalletResponse: GetWalletResponse) {
      // The wallet value is turned into a Double, so with CURRENCY "USD" and a wallet of 100 the
      // text reads "Wallet Amount: USD 100.0".
      view!!.findViewById<TextView>(R.id.textViewWalletAmount).text = "Wallet Amount: " +
              "${SharedPref.instance.getString(Constants.CURRENCY)} ${getWalletResponse.userWallet!!.wallet!!.toDouble()}"
   }

   override fun showProgressBar() {
      baseShowProgressBar()
   }

   override fun hideProgressBar() {
      baseHideProgressDialog()
   }

   override fun showFeedBackMessage(message: String) {
      // Presenter messages are anchored to rootLayout, while validation messages use the tapped
      // view.
      baseshowFeedbackMessage(view!!.findViewById(R.id.rootLayout), message)
   }

   override fun onSuccessFullyUpdateProfile(updateUserResponse: UpdateUserResponse) {
      // A fresh UserDetail is stored, so only these five fields survive in USER_DETAIL, and the
      // server's phone becomes phoneNumber. The on-screen fields are not refilled here; setData
      // reads the new JSON the next time the view is created.
      val userDetail= UserDetail()
      userDetail.firstName=updateUserResponse.user!!.firstName
      userDetail.lastName=updateUserResponse.user!!.lastName
      userDetail.email=updateUserResponse.user!!.email
      userDetail.phoneNumber=updateUserResponse.user!!.phone
      userDetail.profilePic=updateUserResponse.user!!.profilePic
      SharedPref.mInstance.setString(Constants.USER_DETAIL,Gson().toJson(userDetail))
      baseshowFeedbackMessage(view!!.findViewById(R.id.rootLayout),updateUserResponse.message)
   }
}
