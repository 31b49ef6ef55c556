/*
 * Displays a just-captured photo passed in as a byte array with its rotation and layout
 * parameters, and offers three actions: saving it to storage, sharing it through the system
 * chooser, or posting it with the Facebook SDK. newInstance packs the inputs into the argument
 * bundle. onViewCreated decodes them into cameraBitmap, rotates it once, tints the background with
 * its dominant color and wires the three buttons. Saving waits for a permission activity whose
 * answer arrives in onActivityResult, which also forwards results to the Facebook callback
 * manager. photoUri caches the saved file, so a later save or share reuses it instead of writing
 * again.
 */
package com.meltetec.camera.squarecamera.squarecamera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.meltetec.R;
import com.meltetec.camera.squarecamera.Utils.ColorUtils;
import com.meltetec.camera.squarecamera.Utils.ImageUtils;
import com.meltetec.receiver.SurakshitGhar;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

public class EditSavePhotoFragment extends Fragment {

    public static final String TAG = EditSavePhotoFragment.class.getSimpleName();

    /**
     * Request code passed to the permission activity; onActivityResult matches it to tell the
     * storage answer apart from Facebook login results.
     */
    private static final int REQUEST_STORAGE = 1;

    /**
     * Argument bundle keys shared by newInstance and onViewCreated; a value stored under one key
     * must be read back with the matching typed getter.
     */
    public static final String BITMAP_KEY = "bitmap_byte_array";
    public static final String ROTATION_KEY = "rotation";
    public static final String IMAGE_INFO = "image_info";
    public static final String IMAGE_NAME = "image_name";
    /**
     * Location of the saved copy: null until the first save or share, then kept for the fragment's
     * life so both actions point at the same file.
     */
    private Uri photoUri;
    private ImageView photoImageView;
    private RelativeLayout rootLayout;
    private Button btnSave,btnShare,btnShareOnFacbook;
    /**
     * Decoded and rotated photo; the Facebook share paths read this field, while save and system
     * share read the bitmap back from photoImageView.
     */
    private Bitmap cameraBitmap;


    /**
     * Facebook login singleton and the callback manager that routes login results, both set in
     * onCreate before any button can start a login.
     */
    private LoginManager loginManager;
    private CallbackManager callbackManager;

    /**
     * The framework recreates fragments through this no-argument constructor, so all inputs travel
     * in the argument bundle built by newInstance.
     */
    public EditSavePhotoFragment() {
        // Required empty public constructor
        photoUri = null;
    }

    /**
     * Stores the inputs as arguments; imageParameters must be non-null, or onViewCreated stops
     * before showing the photo or wiring any button.
     */
    public static Fragment newInstance(String imageName ,byte[] bitmapByteArray, int rotation, ImageParameters imageParameters) {
        final Fragment fragment = new EditSavePhotoFragment();
        Bundle args = new Bundle();
        args.putByteArray(BITMAP_KEY, bitmapByteArray);
        args.putInt(ROTATION_KEY, rotation);
        args.putParcelable(IMAGE_INFO, imageParameters);
        args.putString(IMAGE_NAME,imageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the application context before the callback manager and
        // login manager are obtained.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.squarecamera__fragment_edit_save_photo, container, false);
        rootLayout = (RelativeLayout) view.findViewById(R.id.root_layout_edit_save_photo);
        photoImageView = (ImageView) view.findViewById(R.id.photo);
        return view;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final int rotation = getArguments().getInt(ROTATION_KEY);
        final byte[] bitmapByteArray = getArguments().getByteArray(BITMAP_KEY);

        final ImageParameters imageParameters = getArguments().getParcelable(IMAGE_INFO);
        final String imageName = getArguments().getString(IMAGE_NAME);
        // Without layout parameters the view stays empty: no bitmap is decoded and the buttons get
        // no listeners.
        if (imageParameters == null) {
            return;
        }

        final ImageView photo = (ImageView) view.findViewById(R.id.photo);

        //set the image bitmap
        imageParameters.mIsPortrait =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Orientation comes from the current configuration rather than the bundle, so the cover
        // view is sized by height in portrait and by width in landscape; for example, a
        // mCoverHeight of 200 becomes the top view's height when portrait.
        final View topView = view.findViewById(R.id.topView);
        if (imageParameters.mIsPortrait) {
            topView.getLayoutParams().height = imageParameters.mCoverHeight;
        } else {
            topView.getLayoutParams().width = imageParameters.mCoverWidth;
        }
        // Decoding must come before rotatePicture, which reads and may replace cameraBitmap.
        cameraBitmap = ImageUtils.bytes2Bitmap(bitmapByteArray);
        rotatePicture(rotation, photo);
        btnSave = (Button) view.findViewById(R.id.save_photo);
        btnShare = (Button) view.findViewById(R.id.share_photo);
        btnShareOnFacbook = (Button) view.findViewById(R.id.upload_to_facebook);


        // click functionality for the save,share and facebook share button
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                savePicture();
                // The event is recorded at click time, before the permission answer, so it is sent
                // whether or not the save later happens.
                SurakshitGhar application = (SurakshitGhar)getActivity().getApplication();
                application.trackEvent("Camera","Saved Photo",imageName);
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while saving or launching the chooser is caught and shown as a
                // toast; the analytics call follows sharePhoto, so it is skipped on failure.
                try {
                    sharePhoto();
                    SurakshitGhar application = (SurakshitGhar)getActivity().getApplication();
                    application.trackEvent("Camera","Shared Photo",imageName);
                }
                catch (Exception e){
                    Toast.makeText(getActivity(), "Sharing Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnShareOnFacbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareToFacebookShare();
                SurakshitGhar application = (SurakshitGhar)getActivity().getApplication();
                application.trackEvent("Camera","Uploaded Photo To Facebook",imageName);
            }
        });
    }

    /**
     * Starts a Facebook login asking for the publish permission and registers the callback that
     * reacts to its result; the result reaches the callback through onActivityResult forwarding to
     * callbackManager. Only a successful login leads on to the share dialog.
     */
    private void prepareToFacebookShare() {
        // Set permissions
        List<String> permissionNeeds = Arrays.asList("publish_actions");

        loginManager.logInWithPublishPermissions(this, permissionNeeds);

        // Login Callback
        loginManager.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Login Success
                        Toast.makeText(getActivity(), "Facebook Login Completed", Toast.LENGTH_SHORT).show();
                        openFacebookShareDialog();
                        // Logs the token's user id next to the cached profile id, writing null
                        // when no profile is cached.
                        Log.d("Oman", AccessToken.getCurrentAccessToken().getUserId()+" and "+(Profile.getCurrentProfile() != null ? Profile.getCurrentProfile().getId() : null));

                    }

                    @Override
                    public void onCancel() {
                        // Login Cancel
                        Toast.makeText(getActivity(), "Facebook Login Cancelled", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // Login Error
                        exception.printStackTrace();
                        Toast.makeText(getActivity(), "Facebook Login Failed", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Wraps cameraBitmap with a fixed caption into media content and lets the SDK's dialog choose
     * its display mode automatically.
     */
    private void openFacebookShareDialog() {
        String message = "घर बनाउदै हुनुहुन्छ ? प्राविधिक प्रक्रिया पुगेको छ कि छैन् ? प्राविधिकलाई निःशुल्क सम्पर्क गर्नुहोस । \n https://goo.gl/if9RG6";
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(cameraBitmap)
                .setCaption(message)
                .build();
        ShareMediaContent content = new ShareMediaContent.Builder().addMedium(photo).build();
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Posts the photo directly through the share API with a caption and hashtag, without a dialog,
     * reporting each outcome with a toast.
     */
    private void customFacebookShare(){
        String message = "घर बनाउदै हुनुहुन्छ ? प्राविधिक प्रक्रिया पुगेको छ कि छैन् ? प्राविधिकलाई निःशुल्क सम्पर्क गर्नुहोस । \n https://goo.gl/if9RG6";
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(cameraBitmap)
                .setCaption(message)
                .build();
        ShareHashtag hashtag = new ShareHashtag.Builder().setHashtag("#SurakshitGharApp").build();
        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).setShareHashtag(hashtag).build();
        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(getActivity(), "Photo Uploaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), "Photo Uploaded Canceled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getActivity(), "Photo Uploaded Failed", Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Takes the bitmap currently shown, saves it once or reuses photoUri, and offers that Uri
     * through a chooser to any app that accepts an image/jpeg send.
     */
    private void sharePhoto() {
        Bitmap bmImage = ((BitmapDrawable)photoImageView.getDrawable()).getBitmap();
        Uri mPhotoUri = prepareToSavePhoto(bmImage);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND); // some content is attached to be shared
        shareIntent.putExtra(Intent.EXTRA_STREAM, mPhotoUri); // attach the content to be shared via the intent
        shareIntent.setType("image/jpeg"); // flag that the target app should process this data as an image
        startActivity(Intent.createChooser(shareIntent, "Share"));

    }



    /**
     * Rotates through a matrix into a new bitmap, replaces cameraBitmap and recycles the old one,
     * so only one full-size copy stays alive; with rotation 0 the decoded bitmap is used as is.
     * For example, 90 turns a 1600x1200 bitmap into 1200x1600.
     */
    private void rotatePicture(int rotation, ImageView view) {
        Bitmap bitmap = cameraBitmap;
        if (rotation != 0) {
            Bitmap oldBitmap = bitmap;

            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            cameraBitmap = bitmap;

            oldBitmap.recycle();
        }

        setColorToUI(bitmap);
        view.setImageBitmap(bitmap);
    }

    /**
     * Paints the root layout in the photo's dominant color as computed by ColorUtils.
     */
    private void setColorToUI(Bitmap bitmap) {
        int dominant = ColorUtils.getDominantColor(bitmap);
        rootLayout.setBackgroundColor(dominant);
    }

    private void savePicture() {
        // saving happens once the storage permission result comes back
        requestForPermission();
    }

    private void requestForPermission() {
        // Launches the permission activity for write-external-storage with REQUEST_STORAGE, so its
        // reply lands in onActivityResult.
        RuntimePermissionActivity.startActivity(this, REQUEST_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Any result other than RESULT_OK is dropped here, before it reaches the Facebook callback
        // manager or the storage branch.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        // Each OK result is offered to the callback manager first; this is how Facebook login
        // replies reach the callback registered in prepareToFacebookShare.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // The permission activity replies with a boolean extra. Only when it is true and the view
        // still exists is the displayed bitmap saved and the user sent back to the camera screen.
        if (REQUEST_STORAGE == requestCode && data != null) {

            boolean isGranted = data.getBooleanExtra("requested_permission", false);
            View view = getView();
            if (isGranted && null != view) {
                Bitmap bmImage = ((BitmapDrawable)photoImageView.getDrawable()).getBitmap();
                prepareToSavePhoto(bmImage);
                toCameraAcitivty();
            }

        } else {
            // Other request codes, including Facebook login replies, also pass to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Writes the bitmap through ImageUtility only on first use; later calls return the cached Uri
     * even when given a different bitmap. If savePicture returns null, the next call tries again.
     */
    private Uri prepareToSavePhoto(Bitmap bitmap) {
        if (photoUri != null) {
            return photoUri;
        }
        else{
            photoUri = ImageUtility.savePicture(getActivity(), bitmap);
            return photoUri;
        }

    }

    /**
     * Confirms the save with a toast and opens CameraActivity on top of the current activity.
     */
    private void toCameraAcitivty() {
        Toast.makeText(getActivity(), "Image saved in gallery", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(getActivity(), CameraActivity.class));
    }



}
