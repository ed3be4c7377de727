/*
 * Shows an update model in a dialog. The model is passed in through newInstance and bound to the
 * layout, its close event dismisses the dialog, and the model is destroyed together with the
 * fragment. When the dialog starts, its window is made transparent and 80% of the screen wide.
 */
package com.dortania.newcore.version.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dortania.core.databinding.DialogVersionBinding;

/**
 * The update dialog of VersionHelper: dialog_version bound to its UpdateFragmentVm. A forced
 * update (isMust) can't be dismissed by back or outside taps; the model's close event dismisses it.
 */
public class UpdateDialogFragment extends DialogFragment {

    private UpdateFragmentVm vm;

    public static UpdateDialogFragment newInstance(UpdateFragmentVm vm) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        // The model is stored only in this field and not in a Bundle, which is why a fragment
        // rebuilt from saved state finds vm null.
        fragment.vm = vm;
        return fragment;
    }

    public UpdateFragmentVm getVm() {
        return vm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (vm == null) {
            // Recreated by the system without its model: nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        // isMust is read only here, at creation: true makes back presses and outside taps leave
        // the dialog open.
        setCancelable(!vm.isMust.get());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (vm == null) {
            // With no model there is no content view, while the dismissal requested in onCreate
            // completes.
            return null;
        }
        DialogVersionBinding binding = DialogVersionBinding.inflate(inflater, container, false);
        binding.setModel(vm);
        // Applies the model's values at once, so the first frame already shows them instead of
        // waiting for the next binding pass.
        binding.executePendingBindings();
        // The fragment is the lifecycle owner, so the observer goes away when the fragment is
        // destroyed; dismissAllowingStateLoss also works after the state has been saved.
        vm.close.observe(this, o -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Sized here because the dialog window exists once the dialog has started: on a
            // 1080-pixel-wide screen the width is 864 pixels, and the height wraps the content.
            dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vm != null) {
            // Runs on every destruction, including a dismissal caused by the model's own close
            // event.
            vm.destroy();
        }
    }
}
