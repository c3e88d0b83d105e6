/*
 * Shows one screenshot file from a fixed external-storage path in the share_top_img view of the
 * item_share_appraise_view layout. The image is loaded through the loader from LoaderFactory.
 */
package com.nordavia.android.App.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.company.common.utils.loader.LoaderFactory;
import com.nordavia.android.App.R;
import com.nordavia.android.App.bean.PhoneSelfBean;
import com.nordavia.android.App.ui.adapter.SharePhoneAdapter;

import java.io.File;
import java.util.List;

public class TActivity extends AppCompatActivity {

    public static TActivity mContextMain;
    private TextView mTvTitle;
    private TextView mTvContent;
    /**
     * 顶部图片
     */
    private ImageView topImg;

    private RecyclerView mRecycleView;
    private RelativeLayout mRelBtm;
    private SharePhoneAdapter mShareAdapter;

    /** 用户手机型号品牌 */
    private List<PhoneSelfBean> list;
    /**
     * 头部图片
     */
    private ImageView headImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_share_appraise_view);
        topImg = findViewById(R.id.share_top_img);

                    // The path is absolute and fixed, so the picture can appear only on a device
                    // where that exact file exists.
                    File file = new File("/storage/emulated/0/DCIM/Screenshots/Screenshot_2019-10-14-11-19-09-838_com.nordavia.android.App.png");
                    LoaderFactory.getLoader().loadFile(topImg, file);


    }
}
