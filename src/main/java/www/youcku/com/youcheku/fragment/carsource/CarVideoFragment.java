/*
 * Plays one car-detail video in a fragment. The path arrives through newInstance9 and is read back
 * from the arguments in onCreate. onCreateView attaches a MediaController and sets the path.
 * setUserVisibleHint starts and shows, or pauses and hides, the video as the fragment gains or
 * loses visibility. userVisible records that visibility, so a fragment made visible before its
 * view exists still starts playing once prepareVideo runs.
 */
package www.youcku.com.youcheku.fragment.carsource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import unnamed.StringUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.mvp.MVPBaseFragment;

/**
 * 车源详情视频展示
 */
public class CarVideoFragment extends MVPBaseFragment {
    public String videoPath;
    public VideoView videoView;
    public boolean userVisible = false;

    /**
     * The path is kept in the field and in the arguments bundle, so it survives recreation.
     */
    public static CarVideoFragment newInstance9(String videoPath){
        CarVideoFragment carVideoFragment = new CarVideoFragment();
        Bundle args = new Bundle();
        args.putString("videoPath", videoPath);
        carVideoFragment.setArguments(args);
        carVideoFragment.videoPath = videoPath;
        return carVideoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the value already in the field when the arguments have no path.
            videoPath = getArguments().getString("videoPath", videoPath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.item_car_video_layout, container, false);
        videoView = itemView.findViewById(R.id.car_detail_video_view);
        prepareVideo();
        return itemView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before onCreateView the view is null, so only the flag is recorded here and prepareVideo
        // acts on it later.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (videoView!=null){
                videoView.start();
                videoView.setVisibility(View.VISIBLE);
            }
        }else{
            if (videoView!=null){
                videoView.pause();
                videoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With an empty path nothing is configured and no playback starts. Otherwise playback starts
     * at once only if the fragment is already marked visible.
     */
    public final void prepareVideo() {
        if (StringUtil.isNotEmpty(videoPath)){
            MediaController controller = new MediaController(getActivity());
            videoView.setMediaController(controller);
            controller.setVisibility(View.VISIBLE);
            videoView.setVideoPath(videoPath);
            videoView.requestFocus();
            if (userVisible){
                videoView.start();
                videoView.setVisibility(View.VISIBLE);
            }
        }
    }
}
