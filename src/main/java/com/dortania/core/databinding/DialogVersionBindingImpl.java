/*
 * Keeps the dialog_version views in step with an UpdateFragmentVm. Each of the model's nine
 * observables is registered under a local listener id equal to its bit position in mDirtyFlags. A
 * change notification reaches onFieldChange, the matching onChangeModel handler sets that bit, and
 * a later pass runs executeBindings. That pass takes and clears the flags under the lock, re-reads
 * only the observables whose bits are set, re-registers their listeners, derives texts and
 * visibilities, and writes only the affected views. setModel and invalidateAll feed the same path
 * through the 0x200 and 0x400 bits.
 */
package com.dortania.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dortania.core.BR;
import com.dortania.core.R;
import com.dortania.newcore.binding.bindingadapter.view.ViewBindingAdapter;
import com.dortania.newcore.binding.command.ReplyCommand;
import com.dortania.newcore.version.dialog.UpdateFragmentVm;
import com.dortania.newcore.version.view.CircleProgressView;

public class DialogVersionBindingImpl extends DialogVersionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  /**
   * The close image at slot 1 gets closeClick and the isMust visibility. Slots 13, 2, 4 and 5
   * receive the pause label, version name, content and hint texts.
   */
  private final AppCompatImageView mboundView1;

  private final TextView mboundView13;

  private final TextView mboundView2;

  private final TextView mboundView4;

  private final TextView mboundView5;

  // Bits 0x1-0x100 mark the model's observable fields, 0x200 the model itself, 0x400 a full rebind.
  private long mDirtyFlags = -1L;

  /**
   * mapBindings collects the layout's 14 bound views into an array by slot, and the private
   * constructor below casts each slot to its view type.
   */
  public DialogVersionBindingImpl(DataBindingComponent component, View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1024L;
    } 
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean bool = true;
    if (BR.model == variableId) {
      setModel((UpdateFragmentVm)variable);
      return bool;
    } 
    bool = false;
    return bool;
  }

  @Override
  public void setModel(UpdateFragmentVm model) {
    this.mModel = model;
    synchronized (this) {
      this.mDirtyFlags |= 0x200L;
    } 
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeModelIsMust((ObservableBoolean)object, fieldId);
      case 1:
        return onChangeModelContent((ObservableField<String>)object, fieldId);
      case 2:
        return onChangeModelVersionName((ObservableField<String>)object, fieldId);
      case 3:
        return onChangeModelTotleSize((ObservableInt)object, fieldId);
      case 4:
        return onChangeModelIsPause((ObservableBoolean)object, fieldId);
      case 5:
        return onChangeModelPercent((ObservableInt)object, fieldId);
      case 6:
        return onChangeModelCurrentSize((ObservableInt)object, fieldId);
      case 7:
        return onChangeModelIsNormalType((ObservableBoolean)object, fieldId);
      case 8:
        return onChangeModelIsDownloadSuccess((ObservableBoolean)object, fieldId);
      default:
        return false;
    } 
  }

  /**
   * Reacts only to BR._all, the whole-value notification these single-value observables send when
   * set. Any other field id returns false and leaves the flags alone. The eight handlers below
   * follow the same pattern, each with its own bit.
   */
  private boolean onChangeModelIsMust(ObservableBoolean field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelContent(ObservableField<String> field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelVersionName(ObservableField<String> field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelTotleSize(ObservableInt field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelIsPause(ObservableBoolean field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelPercent(ObservableInt field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelCurrentSize(ObservableInt field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelIsNormalType(ObservableBoolean field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x80L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onChangeModelIsDownloadSuccess(ObservableBoolean field, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x100L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock. A change notified while the views are being written then
    // sets fresh bits for another pass instead of being wiped at the end.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    // Read once. Every branch below handles a null model by falling back to null texts, false
    // flags, zero numbers and no click commands.
    UpdateFragmentVm model = this.mModel;
    String contentText;
    String sizeText;
    int percentValue;
    ReplyCommand progressClick;
    String versionNameText;
    ReplyCommand closeClick;
    int percentVisibility;
    ReplyCommand updateClick;
    int closeVisibility;
    String pauseText;
    String percentText;
    ReplyCommand systemDownload;
    boolean isPause;
    String updateText;
    boolean isDownloadSuccess;
    String hintText;
    // When none of these bits are set, nothing below writes a view, because each later write mask
    // is a subset of 0x7FF or depends on bits set inside this block.
    if ((dirtyFlags & 0x7FFL) != 0L) {
      // The four ReplyCommands are read as plain fields, not observables, so they are re-read only
      // when the model is replaced or everything is invalidated. If one is reassigned on the same
      // model, the views keep the old command until then.
      if ((dirtyFlags & 0x600L) != 0L && model != null) {
        systemDownload = model.systemDownload;
        progressClick = model.progressClick;
        updateClick = model.updateCilck;
        closeClick = model.closeClick;
      } else {
        systemDownload = null;
        progressClick = null;
        updateClick = null;
        closeClick = null;
      } 
      // isMust hides the close image: true gives GONE, while false or a null model gives VISIBLE.
      long mustFlags = dirtyFlags & 0x601L;
      if (mustFlags != 0L) {
        ObservableBoolean isMustField;
        if (model != null) {
          isMustField = model.isMust;
        } else {
          isMustField = null;
        } 
        // Slot 0 now tracks this model's isMust and replaces any earlier registration; a null
        // field leaves the slot unregistered.
        updateRegistration(0, isMustField);
        boolean isMust;
        if (isMustField != null) {
          isMust = isMustField.get();
        } else {
          isMust = false;
        } 
        if (mustFlags != 0L) {
          dirtyFlags |= isMust ? 67108864L : 33554432L;
        } 
        if (isMust) {
          closeVisibility = View.GONE;
        } else {
          closeVisibility = View.VISIBLE;
        } 
      } else {
        closeVisibility = View.VISIBLE;
      } 
      if ((dirtyFlags & 0x602L) != 0L) {
        ObservableField<String> contentField;
        if (model != null) {
          contentField = model.content;
        } else {
          contentField = null;
        } 
        updateRegistration(1, contentField);
        if (contentField != null) {
          contentText = contentField.get();
        } else {
          contentText = null;
        } 
      } else {
        contentText = null;
      } 
      if ((dirtyFlags & 0x604L) != 0L) {
        ObservableField<String> versionNameField;
        if (model != null) {
          versionNameField = model.versionName;
        } else {
          versionNameField = null;
        } 
        updateRegistration(2, versionNameField);
        if (versionNameField != null) {
          versionNameText = versionNameField.get();
        } else {
          versionNameText = null;
        } 
      } else {
        versionNameText = null;
      } 
      // 0x648 combines totleSize (0x8) and currentSize (0x40) because both feed one label. For
      // example, currentSize 12 and totleSize 50 give "12M/50M", and a null model gives "0M/0M".
      if ((dirtyFlags & 0x648L) != 0L) {
        ObservableInt totleSizeField;
        ObservableInt currentSizeField;
        if (model != null) {
          totleSizeField = model.totleSize;
          currentSizeField = model.currentSize;
        } else {
          totleSizeField = null;
          currentSizeField = null;
        } 
        updateRegistration(3, totleSizeField);
        updateRegistration(6, currentSizeField);
        int totleSize = totleSizeField != null ? totleSizeField.get() : 0;
        String currentPart = (currentSizeField != null ? currentSizeField.get() : 0) + "M/";
        String sizePart = currentPart + totleSize;
        sizeText = sizePart + "M";
      } else {
        sizeText = null;
      } 
      // Pause state drives three things: the label text (pause_download or downloading), the three
      // percent labels (GONE while paused) and the progress circle through
      // UpdateFragmentVm.setPause.
      long pauseFlags = dirtyFlags & 0x610L;
      if (pauseFlags != 0L) {
        ObservableBoolean isPauseField;
        if (model != null) {
          isPauseField = model.isPause;
        } else {
          isPauseField = null;
        } 
        updateRegistration(4, isPauseField);
        if (isPauseField != null) {
          isPause = isPauseField.get();
        } else {
          isPause = false;
        } 
        if (pauseFlags != 0L) {
          if (isPause) {
            dirtyFlags = dirtyFlags | 0x4000L | 1048576L;
          } else {
            dirtyFlags = dirtyFlags | 0x2000L | 524288L;
          } 
        } 
        pauseText = this.mboundView13.getResources().getString(isPause ? R.string.pause_download : R.string.downloading);
        if (isPause) {
          percentVisibility = View.GONE;
        } else {
          percentVisibility = View.VISIBLE;
        } 
      } else {
        pauseText = null;
        isPause = false;
        percentVisibility = View.VISIBLE;
      } 
      if ((dirtyFlags & 0x620L) != 0L) {
        ObservableInt percentField;
        if (model != null) {
          percentField = model.percent;
        } else {
          percentField = null;
        } 
        updateRegistration(5, percentField);
        if (percentField != null) {
          percentValue = percentField.get();
        } else {
          percentValue = 0;
        } 
        // A plain decimal string, so 37 gives "37"; the same int goes to the progress circle
        // through setPercent.
        percentText = "" + percentValue;
      } else {
        percentText = null;
        percentValue = 0;
      } 
      // 0x780 also includes isNormalType's bit 0x80 because the panel choice below depends on both
      // flags. A change to either one recomputes isDownloadSuccess and then the panels.
      long successFlags = dirtyFlags & 0x780L;
      if (successFlags != 0L) {
        ObservableBoolean isDownloadSuccessField;
        if (model != null) {
          isDownloadSuccessField = model.isDownloadSuccess;
        } else {
          isDownloadSuccessField = null;
        } 
        updateRegistration(8, isDownloadSuccessField);
        if (isDownloadSuccessField != null) {
          isDownloadSuccess = isDownloadSuccessField.get();
        } else {
          isDownloadSuccess = false;
        } 
        // The 0x8000 and 0x8000000 bits mark "not yet downloaded". They gate the isNormalType step
        // below, so isNormalType is read and its listener registered only while isDownloadSuccess
        // is false.
        if (successFlags != 0L) {
          if (isDownloadSuccess) {
            dirtyFlags = dirtyFlags | 0x10000L | 0x10000000L;
          } else {
            dirtyFlags = dirtyFlags | 0x8000L | 0x8000000L;
          } 
        } 
        // 0x700 leaves out isNormalType's bit, so only a success, model or full-rebind change
        // rewrites the action and hint texts. After success they are install and inatll_hint;
        // before it they are download and download_hint.
        if ((dirtyFlags & 0x700L) != 0L) {
          if (isDownloadSuccess) {
            dirtyFlags = dirtyFlags | 0x40000L | 4194304L;
          } else {
            dirtyFlags = dirtyFlags | 0x20000L | 2097152L;
          } 
        } 
        if ((dirtyFlags & 0x700L) != 0L) {
          updateText = isDownloadSuccess ? this.updateTv.getResources().getString(R.string.install)
              : this.updateTv.getResources().getString(R.string.download);
          if (isDownloadSuccess) {
            hintText = this.mboundView5.getResources().getString(R.string.inatll_hint);
          } else {
            hintText = this.mboundView5.getResources().getString(R.string.download_hint);
          } 
        } else {
          hintText = null;
          updateText = null;
        } 
      } else {
        hintText = null;
        isDownloadSuccess = false;
        updateText = null;
      } 
    } else {
      hintText = null;
      closeClick = null;
      pauseText = null;
      systemDownload = null;
      progressClick = null;
      updateClick = null;
      versionNameText = null;
      contentText = null;
      percentText = null;
      updateText = null;
      sizeText = null;
      isDownloadSuccess = false;
      isPause = false;
      percentVisibility = View.VISIBLE;
      closeVisibility = View.VISIBLE;
      percentValue = 0;
    } 
    int updatingVisibility;
    int normalVisibility;
    // Entered only when the block above saw isDownloadSuccess false. The two panels then take
    // opposite states: isNormalType true gives updatingTypeView GONE and normalTypeView VISIBLE,
    // and false gives the reverse.
    if ((dirtyFlags & 0x8008000L) != 0L) {
      ObservableBoolean isNormalTypeField;
      if (model != null) {
        isNormalTypeField = model.isNormalType;
      } else {
        isNormalTypeField = null;
      } 
      updateRegistration(7, isNormalTypeField);
      boolean isNormalType;
      if (isNormalTypeField != null) {
        isNormalType = isNormalTypeField.get();
      } else {
        isNormalType = false;
      } 
      if ((dirtyFlags & 0x8000L) != 0L) {
        dirtyFlags |= isNormalType ? 4096L : 2048L;
      } 
      if ((dirtyFlags & 0x8000000L) != 0L) {
        dirtyFlags |= isNormalType ? 16777216L : 8388608L;
      } 
      updatingVisibility = (dirtyFlags & 0x8000L) != 0L && isNormalType ? View.GONE : View.VISIBLE;
      normalVisibility = (dirtyFlags & 0x8000000L) != 0L && !isNormalType ? View.GONE : View.VISIBLE;
    } else {
      normalVisibility = View.VISIBLE;
      updatingVisibility = View.VISIBLE;
    } 
    // After a successful download the normal panel shows and the updating panel is hidden,
    // whatever isNormalType holds. For example, isDownloadSuccess true with isNormalType false
    // still gives normalTypeView VISIBLE and updatingTypeView GONE.
    long typeFlags = dirtyFlags & 0x780L;
    if (typeFlags != 0L) {
      if (isDownloadSuccess) {
        updatingVisibility = View.GONE;
      } 
      if (isDownloadSuccess) {
        normalVisibility = View.VISIBLE;
      } 
    } else {
      normalVisibility = View.VISIBLE;
      updatingVisibility = View.VISIBLE;
    } 
    // Each write below is gated by the same mask that computed its value, so views whose inputs
    // did not change are left untouched.
    if ((dirtyFlags & 0x600L) != 0L) {
      ViewBindingAdapter.clickCommand(this.mboundView1, closeClick);
      ViewBindingAdapter.clickCommand(this.progressView, progressClick);
      ViewBindingAdapter.clickCommand(this.systemDownloadTv, systemDownload);
      ViewBindingAdapter.clickCommand(this.updateTv, updateClick);
    } 
    if ((dirtyFlags & 0x601L) != 0L)
      this.mboundView1.setVisibility(closeVisibility); 
    if ((dirtyFlags & 0x610L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView13, pauseText);
      this.percentTv.setVisibility(percentVisibility);
      this.percentTv2.setVisibility(percentVisibility);
      this.percentTv3.setVisibility(percentVisibility);
      UpdateFragmentVm.setPause(this.progressView, isPause);
    } 
    if ((dirtyFlags & 0x604L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView2, versionNameText); 
    if ((dirtyFlags & 0x602L) != 0L)
      TextViewBindingAdapter.setText(this.mboundView4, contentText); 
    if ((dirtyFlags & 0x700L) != 0L) {
      TextViewBindingAdapter.setText(this.mboundView5, hintText);
      TextViewBindingAdapter.setText(this.updateTv, updateText);
    } 
    // Uses the same gate as the panel computation above, so both panels are written together or
    // not at all.
    if (typeFlags != 0L) {
      this.normalTypeView.setVisibility(normalVisibility);
      this.updatingTypeView.setVisibility(updatingVisibility);
    } 
    if ((dirtyFlags & 0x620L) != 0L) {
      TextViewBindingAdapter.setText(this.percentTv, percentText);
      UpdateFragmentVm.setPercent(this.progressView, percentValue);
    } 
    if ((dirtyFlags & 0x648L) != 0L)
      TextViewBindingAdapter.setText(this.percentTv3, sizeText); 
  }

  private DialogVersionBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {
    // The slots come from mapBindings: 3 normalTypeView, 6 updateTv, 7 systemDownloadTv, 8
    // updatingTypeView, 9 progressView and 10 to 12 the percent labels. The 9 passed first is the
    // number of listener slots used by updateRegistration.
    super(component, view, 9, (LinearLayout)boundViews[3], (TextView)boundViews[10], (TextView)boundViews[11], (TextView)boundViews[12], (CircleProgressView)boundViews[9], (TextView)boundViews[7], (TextView)boundViews[6], (LinearLayout)boundViews[8]);
    this.mboundView0 = (LinearLayout)boundViews[0];
    // Each located view has its tag cleared to null, and the root is then marked through
    // setRootTag.
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatImageView)boundViews[1];
    this.mboundView1.setTag(null);
    this.mboundView13 = (TextView)boundViews[13];
    this.mboundView13.setTag(null);
    this.mboundView2 = (TextView)boundViews[2];
    this.mboundView2.setTag(null);
    this.mboundView4 = (TextView)boundViews[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (TextView)boundViews[5];
    this.mboundView5.setTag(null);
    this.normalTypeView.setTag(null);
    this.percentTv.setTag(null);
    this.percentTv2.setTag(null);
    this.percentTv3.setTag(null);
    this.progressView.setTag(null);
    this.systemDownloadTv.setTag(null);
    this.updateTv.setTag(null);
    this.updatingTypeView.setTag(null);
    setRootTag(view);
    // Ends with invalidateAll so the first pass fills every view, from the model or with defaults
    // while no model is set.
    invalidateAll();
  }
}
