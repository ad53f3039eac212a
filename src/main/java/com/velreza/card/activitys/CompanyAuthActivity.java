/*
 * Collects a company verification form. It shows the current user's name and ID number fetched
 * from the server, lets the user put a camera or gallery picture into a preview, and submits five
 * text fields. The upload prompt opens a picture dialog. Its camera choice passes a permission
 * check and starts a capture intent that writes into the file held in currentPhotoPath; its
 * gallery choice starts a pick intent. Both results come back through onActivityResult, which
 * decodes a bitmap scaled to the preview and turns camera shots upright from their EXIF tag.
 */
package com.velreza.card.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.ClickUtils;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.SelectPictureDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CompanyAuthActivity extends BaseActivity {

	private ImageView iv_business;
	private TextView tv_upload;
	private TextView tv_fa_name_right;
	private TextView tv_fa_id_right;
	private EditText et_company_name;
	private EditText et_company_id;
	private EditText et_company_phone;
	private EditText et_company_email;
	private EditText et_address;
	private TextView tv_commit;
	private SelectPictureDialog selectPictureDialog;

	/**
	 * File the camera writes into. It is set in openCamera before the capture starts and is read
	 * back by loadSampledBitmapFromFile and rotateIfRequired. It stays null until the camera is
	 * first opened.
	 */
	private File currentPhotoPath;
	/**
	 * Request codes let onActivityResult tell a camera result from a gallery result; they only
	 * need to differ from each other.
	 */
	private static final int REQUEST_CAMERA = 100;
	private static final int REQUEST_GALLERY = 101;
	private static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.CAMERA};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The profile is loaded from the server. On success it is cached via DataUtils and fills
		// the name and ID labels bound in findViews. On failure the server message is toasted and
		// the labels keep their layout text.
		mApi.getUserData(new ApiCallBack<UserBean>() {
			@Override
			public void onSuccess(UserBean data) {
				DataUtils.setUserInfo(mContext,data);
				tv_fa_name_right.setText(data.name);
				tv_fa_id_right.setText(data.idNum);
			}

			@Override
			public void onFailure(String code, String msg) {
				ToastUtil.showToast(mContext,msg);
			}
		});
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_company_auth;
	}

	@Override
	protected void findViews() {
		iv_business = $(R.id.iv_business);
		tv_upload = $(R.id.tv_upload);
		tv_fa_name_right = $(R.id.tv_fa_name_right);
		tv_fa_id_right = $(R.id.tv_fa_id_right);
		et_company_name = $(R.id.et_company_name);
		et_company_phone = $(R.id.et_company_phone);
		et_company_email = $(R.id.et_company_email);
		et_company_id = $(R.id.et_company_id);
		et_address = $(R.id.et_address);
		tv_commit = $(R.id.tv_commit);
		// The dialog is built once and reused. Its camera choice goes through the permission
		// check, while the gallery choice starts the pick intent directly.
		selectPictureDialog = new SelectPictureDialog(mContext,new SelectPictureDialog.OnPictureClickListener() {
			@Override
			public void onCamarasClick() {
				requestCameraPermission();
			}

			@Override
			public void onPhotoClick() {
				openGallery();
			}
		});
	}

	@Override
	protected void setListeners() {
		tv_upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Returns early so that a tap while the dialog is open does not call show again.
				if (selectPictureDialog.isShowing()){
					return;
				}
				selectPictureDialog.show();
			}
		});

		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Validation stops at the first empty field, in form order, and toasts which one
				// is missing. Nothing is sent until all five fields hold text.
				if (ClickUtils.isFastClick(view))return;
				if (et_company_name.getText().toString().isEmpty()){
					ToastUtil.showToast(mContext,"请输入公司名称");
					return;
				}
				if (et_company_id.getText().toString().isEmpty()){
					ToastUtil.showToast(mContext,"请输入统一社会信用代码");
					return;
				}
				if (et_company_phone.getText().toString().isEmpty()){
					ToastUtil.showToast(mContext,"请输入公司电话");
					return;
				}
				if (et_company_email.getText().toString().isEmpty()){
					ToastUtil.showToast(mContext,"请输入公司邮箱");
					return;
				}
				if (et_address.getText().toString().isEmpty()){
					ToastUtil.showToast(mContext,"请输入联系地址");
					return;
				}
				// The argument order differs from the form: name, credit code, address, phone,
				// email. Keep this order when editing the call.
				mApi.commitCompanySign(et_company_name.getText().toString(), et_company_id.getText().toString(), et_address.getText().toString(), et_company_phone.getText().toString(), et_company_email.getText().toString(), new ApiCallBack<Void>() {
					@Override
					public void onSuccess(Void data) {
						ToastUtil.showToast(mContext,"提交成功，请耐心等待审核");
						finish();
					}

					@Override
					public void onFailure(String code, String msg) {
						ToastUtil.showToast(mContext,msg);
					}
				});
			}
		});
	}

	private void requestCameraPermission() {
		// 检查是否有摄像头权限
		if (XXPermissions.isGranted(mContext, REQUIRED_PERMISSIONS)) {
			openCamera();
		} else {
			XXPermissions.with(this)
					.permission(REQUIRED_PERMISSIONS)
					.request(new OnPermissionCallback() {
						@Override
						public void onGranted(List<String> permissions, boolean all) {
							if (all) {
								openCamera();
							}else {
								ToastUtil.showToast(mContext,"获取部分权限成功，但部分权限未正常授予");
							}
						}

						@Override
						public void onDenied(List<String> permissions, boolean never) {
							if (never) {
								ToastUtil.showToast(mContext,"被永久拒绝授权，请手动授予录音和日历权限");
								// 如果是被永久拒绝就跳转到应用权限系统设置页面
								XXPermissions.startPermissionActivity(mContext, permissions);
							} else {
								ToastUtil.showToast(mContext,"获取录音和日历权限失败");
							}
						}
					});
		}
	}

	private void openCamera() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// When no app handles the capture intent, nothing happens and currentPhotoPath keeps its
		// previous value.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile();
				currentPhotoPath = photoFile;
			} catch (IOException ex) {
				throw new RuntimeException(ex);
			}
			if (photoFile != null) {
				// getUriForFile throws IllegalArgumentException if the authority or the file's
				// directory is not covered by the FileProvider configuration.
				Uri photoURI = FileProvider.getUriForFile(
						this,
						"com.velreza.card.fileprovider", // 确保与Manifest一致
						photoFile
				);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
				startActivityForResult(takePictureIntent, REQUEST_CAMERA);
			}
		}
	}

	private File createImageFile() throws IOException {
		// The name follows the pattern IDCARD_yyyyMMdd_HHmmss_ in local time, inside the
		// app-specific Pictures directory. Two shots in the same second get the same path. Only
		// the path is formed here; nothing is written to disk.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String imageFileName = "IDCARD_" + timeStamp + "_";
		File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		return new File(storageDir, imageFileName);
	}

	private void openGallery() {
		Intent pickPhoto = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		pickPhoto.setType("image/*");
		startActivityForResult(pickPhoto, REQUEST_GALLERY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the preview and the upload prompt keep their state.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAMERA) {
				// The preview's current width and height set the decode target.
				Bitmap bitmap1 = loadSampledBitmapFromFile(iv_business.getWidth(), iv_business.getHeight());
				tv_upload.setVisibility(View.GONE);
				iv_business.setImageBitmap(bitmap1);
			} else if (requestCode == REQUEST_GALLERY && data != null) {
				// Gallery images are read from the returned content URI. They get no EXIF
				// rotation, because rotateIfRequired only reads the camera file.
				Bitmap bitmap = loadSampledBitmapFromUri(data.getData(), iv_business.getWidth(), iv_business.getHeight());
				tv_upload.setVisibility(View.GONE);
				iv_business.setImageBitmap(bitmap);
			}
		}
	}

	private Bitmap loadSampledBitmapFromUri(Uri imageUri, int reqWidth, int reqHeight) {
		try {
			// The first pass uses inJustDecodeBounds and fills only outWidth and outHeight. The
			// second pass decodes at the chosen sample size. The stream is opened twice because
			// the first read consumes it.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			try (InputStream stream = getContentResolver().openInputStream(imageUri)) {
				if (stream == null) return null;
				BitmapFactory.decodeStream(stream, null, options);
			}

			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;

			try (InputStream stream = getContentResolver().openInputStream(imageUri)) {
				if (stream == null) return null;
				return BitmapFactory.decodeStream(stream, null, options);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private Bitmap loadSampledBitmapFromFile(int reqWidth, int reqHeight) {
		// With no camera file there is nothing to decode, and callers receive null.
		if (currentPhotoPath == null) return null;

		try {
			// 首次解码获取尺寸
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(currentPhotoPath.getAbsolutePath(), options);

			// 计算缩放比例
			options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			options.inJustDecodeBounds = false;

			// 真实解码
			Bitmap bitmap = BitmapFactory.decodeFile(currentPhotoPath.getAbsolutePath(), options);
			// decodeFile signals an unreadable file by returning null, so rotation is skipped.
			if (bitmap == null) return null;

			// 处理EXIF方向
			return rotateIfRequired(bitmap);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Doubles the factor while both halved dimensions still reach the target, so the decoded image
	 * stays at least reqWidth by reqHeight. Example: a 3000 by 4000 photo for a 600 by 800 view
	 * gives halves of 1500 and 2000. Factor 1 passes, and factor 2 passes with 750 and 1000.
	 * Factor 4 fails because 500 is below 800. The result is 4, and the image decodes at 750 by
	 * 1000.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options,
									  int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// An image no larger than the target in both directions keeps factor 1 and decodes at full
		// size.
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// 计算最大的inSampleSize值，该值是2的幂
			while ((halfHeight / inSampleSize) >= reqHeight
					&& (halfWidth / inSampleSize) >= reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	private Bitmap rotateIfRequired(Bitmap bitmap) throws IOException {
		// This is reached only from the camera path. The guard returns the bitmap unchanged when
		// no file is set.
		if (currentPhotoPath == null) {
			return bitmap;
		}

		ExifInterface exif = new ExifInterface(currentPhotoPath.getAbsolutePath());
		// A missing orientation tag reads as normal. Flip and transpose values fall to the default
		// case and are returned unrotated.
		int orientation = exif.getAttributeInt(
				ExifInterface.TAG_ORIENTATION,
				ExifInterface.ORIENTATION_NORMAL
		);

		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return rotateBitmap(bitmap, 90);
			case ExifInterface.ORIENTATION_ROTATE_180:
				return rotateBitmap(bitmap, 180);
			case ExifInterface.ORIENTATION_ROTATE_270:
				return rotateBitmap(bitmap, 270);
			default:
				return bitmap;
		}
	}

	/**
	 * Rotates with filtering and then recycles the source. Callers must not touch the bitmap they
	 * passed in once this returns.
	 */
	private Bitmap rotateBitmap(Bitmap source, int angle) {
		if (source == null) return null;
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		Bitmap rotated = Bitmap.createBitmap(source, 0, 0,
				source.getWidth(),
				source.getHeight(),
				matrix,
				true);
		source.recycle();
		return rotated;
	}

}
