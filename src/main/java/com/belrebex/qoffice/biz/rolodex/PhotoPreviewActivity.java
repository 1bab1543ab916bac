/*
 * Pages through a list of picture paths full screen, lets the user delete pictures, and returns
 * the remaining list to the caller. The caller passes the start index under "num" and the paths
 * under "list", and the title shows position over total. Deleting the only picture returns result
 * 3, and finish returns result 4 with the list under "data_back". Back returns RESULT_OK with the
 * list and current position, or RESULT_CANCELED in single mode.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.qoffice.biz.camera.BigVPAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends Activity
    implements View.OnClickListener {

  private ViewPager viewPager;
  private TextView titleNum, deleteButton, finishButton;
  private View backButton;
  private ArrayList<String> photoPaths;//图片Path集合
  private int currentPosition;
  private BigVPAdapter photoAdapter;
  /**
   * In single mode, back returns RESULT_CANCELED with no data.
   */
  private boolean isSingle;

  /**
   * The resultCode argument is used as the request code for the started activity.
   */
  public static void startForResult(Activity activity, int position,
      List<String> list, int resultCode) {
    Intent intent = new Intent(activity, PhotoPreviewActivity.class);
    intent.putExtra("num", position);
    // The cast requires list to be an ArrayList, or it throws ClassCastException.
    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
    activity.startActivityForResult(intent, resultCode);
  }

  public static void startSingle(Activity activity, int position,
      List<String> list, int resultCode, boolean isSinge) {
    Intent intent = new Intent(activity, PhotoPreviewActivity.class);
    intent.putExtra("num", position);
    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
    intent.putExtra("isSingle", isSinge);
    activity.startActivityForResult(intent, resultCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_camera_photo_list);
    initViews();
    initData();
  }

  private void initViews() {
    viewPager = (ViewPager) findViewById(R.id.vp_camera_photo_preview_list);
    titleNum = (TextView) findViewById(R.id.tv_title_num);
    deleteButton = (TextView) findViewById(R.id.tv_camera_delete);
    finishButton = (TextView) findViewById(R.id.tv_camera_finsh);
    backButton = findViewById(com.belrebex.uban.R.id.back);
  }

  private void initData() {
    deleteButton.setOnClickListener(this);
    finishButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    Intent intent = getIntent();
    // Defaults to -1 when absent, and updateTitle then shows 0/n.
    currentPosition = intent.getIntExtra("num", -1);
    photoPaths = intent.getStringArrayListExtra("list");
    isSingle = intent.getBooleanExtra("isSingle", false);
    updateTitle(currentPosition);
    photoAdapter = new BigVPAdapter(photoPaths, this);
    viewPager.setAdapter(photoAdapter);
    viewPager.setCurrentItem(currentPosition);
    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(final int i) {
        updateTitle(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  public void onClick(View v) {
    // The launching intent is reused as the result, so the extras sent back sit beside the
    // original num and list extras.
    Intent intent = getIntent();
    int id = v.getId();
    if (id == com.belrebex.uban.R.id.back) {
      finishWithData(intent);
      return;
    }
    switch (id) {
      case R.id.tv_camera_delete:

        // With one picture left, its file is deleted and the screen ends with result 3; photoPaths
        // itself is not emptied.
        if (photoPaths.size() == 1) {
          CacheDirUtils.delete(photoPaths.get(0));
          setResult(3, intent);
          finish();
        } else {
          CacheDirUtils.delete(photoPaths.get(viewPager.getCurrentItem()));//销毁缓存资源文件

          // For example, on page 2 of 4 (index 1), this removes index 1 and the steps below move
          // to index 0, so the title reads 1/3; on the first page the index stays 0.
          photoPaths.remove(viewPager.getCurrentItem());
          photoAdapter.notifyDataSetChanged();
          // 获取当前的值
          int currentPage = viewPager.getCurrentItem();
          // 判断是否在第一条
          int newPage = (currentPage == 0 ? 0 : currentPage - 1);
          // 设置当前的值
          viewPager.setCurrentItem(newPage);
          updateTitle(viewPager.getCurrentItem());
        }
        break;
      case R.id.tv_camera_finsh:
        // Returns result 4 with the paths that remain after any deletes.
        intent.putStringArrayListExtra("data_back", photoPaths);
        setResult(4, intent);
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * Both the back view and the system back key end here.
   */
  private void finishWithData(Intent intent) {
    if (!isSingle) {
      intent.putStringArrayListExtra("data_back", photoPaths);
      intent.putExtra("data_position", viewPager.getCurrentItem());//当前的位置
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      setResult(Activity.RESULT_CANCELED);
      finish();
    }
  }

  @Override
  public void onBackPressed() {
    finishWithData(getIntent());
  }

  /**
   * The title is one-based: index 0 of 3 pictures shows 1/3.
   */
  public void updateTitle(int i) {
    titleNum.setText((i + 1) + "/" + photoPaths.size());
  }
}
