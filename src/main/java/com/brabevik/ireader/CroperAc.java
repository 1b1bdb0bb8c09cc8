/*
 * Loads the page file named by the extras, keeps only the shown half of a two-page image, and
 * hands the bitmap to CropFrameView; the done button gets a CropClickListener built with this
 * activity. cropAndReturn cuts the framed rectangle out of sourceBitmap and writes it to the
 * album.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.brabevik.storage.FileUtil;
import com.brabevik.util.UiUtils;
import com.comikin.reader.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops part of a page into the album. Extras: imagePath (the page file), pageId (the view index),
 * volName (the chapter) and isTwoPageVol (the file is a two-page image, of which view pageId shows
 * half pageId % 2).
 */
public class CroperAc extends AppCompatActivity {
   Bitmap sourceBitmap;

   CropFrameView cropView;

   private String volName;

   private int pageId;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.croper_ac);
      volName = getIntent().getStringExtra("volName");
      pageId = getIntent().getIntExtra("pageId", 0);
      // decodeFile gives null when the file is missing or can't be decoded; the toast then reports
      // it and the activity closes.
      Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("imagePath"));
      if (bitmap == null) {
         Toast.makeText(getApplicationContext(), R.string.image_not_dl, Toast.LENGTH_SHORT).show();
         finish();
         return;
      }
      if (getIntent().getBooleanExtra("isTwoPageVol", false)) {
         // Odd view indices pass true: view 5 of a two-page chapter is half 1 of image 2.
         bitmap = ManhuaGestureImageRL.splitBitmap(pageId % 2 == 1, bitmap);
      }
      // Kept so that cropAndReturn crops the same, possibly split, bitmap whose coordinates
      // getCropRect returns.
      sourceBitmap = bitmap;
      cropView = (CropFrameView) findViewById(R.id.cropFrame);
      cropView.setBitmap(sourceBitmap);
      findViewById(R.id.cropDoneBtn).setOnClickListener(new CropClickListener(this));
   }

   /**
    * Saves the framed part as a JPEG in the album, named after the chapter and page, and closes.
    */
   void cropAndReturn() {
      Rect r = cropView.getCropRect();
      // The rectangle is already clamped to the bitmap and at least 1x1, so these bounds fit
      // sourceBitmap.
      Bitmap cropped = Bitmap.createBitmap(sourceBitmap, r.left, r.top, r.width(), r.height());
      File file = new File(FileUtil.getAlbumDir(this),
            "crop_" + FileUtil.getImageName(volName, String.valueOf(pageId)));
      // try-with-resources closes the stream on both paths; only an IOException, such as failing
      // to open the file, leads to the failure toast.
      try (OutputStream out = new FileOutputStream(file)) {
         cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
         UiUtils.scanMediaFile(file.getPath(), this);
         Toast.makeText(getApplicationContext(), R.string.pages_crop_saved, Toast.LENGTH_SHORT).show();
      } catch (IOException e) {
         Toast.makeText(getApplicationContext(), R.string.pages_crop_failed, Toast.LENGTH_SHORT).show();
      }
      // The activity closes whether or not the save worked.
      finish();
   }
}
