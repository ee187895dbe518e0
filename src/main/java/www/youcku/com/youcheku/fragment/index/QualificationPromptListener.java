/*
 * Confirm-dialog listener for the study entry's certification prompt. Its positive button opens
 * the qualification type screen through the fragment that owns the grid adapter, and its negative
 * button does nothing.
 */
package www.youcku.com.youcheku.fragment.index;

import android.content.Intent;

import unnamed.DialogUtils;

import www.youcku.com.youcheku.activity.mine.verify.QualificationTypeActivity;

public class QualificationPromptListener implements DialogUtils.ConfirmListener {
    public final CategoryEntranceAdapter entranceAdapter;

    public QualificationPromptListener(CategoryEntranceAdapter entranceAdapter) {
        this.entranceAdapter = entranceAdapter;
    }

    @Override
    public void onPositive() {
        Intent intent = new Intent(entranceAdapter.gridAdapter.indexFragment.getActivity(), QualificationTypeActivity.class);

        entranceAdapter.gridAdapter.indexFragment.startActivity(intent);
    }

    @Override
    public void onNegative() {

    }
}
