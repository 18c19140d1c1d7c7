/*
 * Shows one image file, lets the user turn it in quarter turns and saves the result next to the
 * original. onInitLayout decodes the file named by the "path" extra into the bitmap field. Each
 * rotation replaces that field with a new rotated bitmap and shows it. Confirm writes the field as
 * JPEG to a "_kx" path and returns that path as the "path" result extra.
 */
package cn.lanrinix.kx.photopicker.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;

import com.bumptech.glide.Glide;

import cn.lanrinix.common.utils.BitmapUtils;
import cn.lanrinix.common.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoRotationActivity extends BaseFragmentActivity {
    private ImageView photoView;
    private String photoPath;

    private TextView rotateLeftButton;
    private TextView rotateRightButton;
    private TextView rotateFlipButton;
    private ImageView closeButton;
    private ImageView confirmButton;
    /**
     * The single editable copy. rotateBitmap recycles the previous bitmap whenever it makes a new
     * one, so nothing else should keep the old reference.
     */
    private Bitmap bitmap;

    /**
     * Rotations add up: pressing right twice turns the image 180 degrees, and one right press on
     * an 800 by 600 image gives 600 by 800.
     */
    private void rotate(int rate) {
        bitmap = rotateBitmap(rate, bitmap);
        photoView.setImageBitmap(bitmap);
    }


    public Bitmap rotateBitmap(int rotate, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotate);//这里设置旋转角度
        Bitmap rotateBitmap = null;
        try {
            rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On OutOfMemoryError or any other exception the original bitmap is returned unchanged, so
        // a failed rotation leaves the image as it was.
        if (rotateBitmap == null)
            rotateBitmap = bitmap;

        // The source is recycled only when a new bitmap replaced it, so the fallback above never
        // returns a recycled bitmap.
        if (bitmap != rotateBitmap) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return rotateBitmap;
    }

    /**
     * Overwrites any existing file at path. It always writes JPEG at quality 100, whatever the
     * extension is. After a successful save it recycles the bitmap once the stream is closed, so
     * the bitmap can't be reused afterwards.
     */
    public boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null)
            return false;

        boolean isTrue = false;
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            isTrue = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed even when compress threw; the bitmap is recycled
            // only after that, and only when the write succeeded.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                    if (isTrue && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isTrue;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inserts "_kx" before the last dot, so "/sdcard/a/photo.jpg" becomes
                // "/sdcard/a/photo_kx.jpg" and the original file is not overwritten.
                String newPath = photoPath.substring(0, photoPath.lastIndexOf(".")) + "_kx" + photoPath.substring(photoPath.lastIndexOf("."));
                // If the save fails, the activity stays open and sets no result.
                if (saveBitmap(bitmap, newPath)) {
                    Intent intent = new Intent();
                    intent.putExtra("path", newPath);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 270 degrees clockwise equals a quarter turn counter-clockwise.
                rotate(270);
            }
        });

        rotateRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate(90);
            }
        });

        rotateFlipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate(180);
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.kx_activity_photo_rotation);
        rotateLeftButton = findViewById(R.id.kx_tv_rotate_left);
        rotateRightButton = findViewById(R.id.kx_tv_rotate_right);
        rotateFlipButton = findViewById(R.id.kx_tv_rotate_flip);

        closeButton = findViewById(R.id.kx_iv_close);
        confirmButton = findViewById(R.id.kx_iv_confirm);

        photoView = findViewById(R.id.kx_iv_photo);

        photoPath = getIntent().getStringExtra("path");
        Uri uri = Uri.fromFile(new File(photoPath));
        boolean hasService = NetworkUtils.getNetworkState(this) != NetworkUtils.NETWORK_NONE;
        // The editable bitmap is decoded from the file whether or not there is a network. Glide
        // below only fills in the initial display, and only when NetworkUtils reports a network.
        bitmap = BitmapUtils.loadBitmap(photoPath, BitmapUtils.readParams(photoPath));
        // Glide draws straight from the file; the first rotation replaces that view with the
        // rotated decoded bitmap.
        if (hasService) {
            Glide.with(this)
                    .load(uri)
                    .dontAnimate()
                    .placeholder(R.drawable.kx_default_bks_img)
                    .error(R.drawable.kx_error_bks_img)
                    .into(photoView);
        } else {
            photoView.setImageBitmap(bitmap);
        }
    }
}
