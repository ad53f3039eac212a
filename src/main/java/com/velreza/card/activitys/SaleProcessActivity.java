/*
 * Streams a fixed remote MP4 in a VideoView with a MediaController. The title bar's left button
 * closes the screen and its right button opens a customer dialog. findViews loads the URI, the
 * prepared listener starts playback, onResume asks to start again, and onDestroy stops playback.
 */
package com.velreza.card.activitys;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.view.CustomerDialog;
import com.velreza.card.view.TitleBar;

public class SaleProcessActivity extends BaseActivity {

    private TitleBar tb_title;
    private CustomerDialog customerDialog;
    private VideoView videoView;
    /**
     * Fixed remote address of the MP4, parsed into a Uri in findViews, so playback needs network
     * access.
     */
    private String videoPath ="https://media.example/video/1146c3a6f826925f54150b5414f94821.mp4";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_sale_process;
    }

    @Override
    protected void findViews() {
        tb_title=$(R.id.tb_title);
        videoView=$(R.id.videoView);
        customerDialog=new CustomerDialog(mContext);
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);
        // The controller is anchored to the video view so its play, pause and seek controls appear
        // over the video.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
    }

    @Override
    protected void setListeners() {
        tb_title.setTitleBarListener(new TitleBar.TitleBarListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if (!customerDialog.isShowing()){
                    customerDialog.show();
                }
            }

            @Override
            public boolean onClickBack() {
                return false;
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("VideoView", "播放错误: " + what + ", " + extra);
                return true;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("VideoView", "视频播放结束");
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the player is not prepared yet, start only records the request to play, and playback
        // begins when preparation finishes.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }

}
