/*
 * Feeds a RecyclerView list of vehicle progress records, choosing one of three row kinds per
 * position: a banner first, a compact finished row when the current node is the fifth step and it
 * succeeded, and otherwise an interactive progress row. The interactive row keeps its record as
 * the tag of its detail container; bindDetail sets that tag and the step bar, and a tap on a step
 * calls onProgressItemClick, which shows the step's note through bindNote and writes the chosen
 * step back into the record. Recycling resets the step bar so a reused row starts clean.
 */
package com.dortania.consumer.controller.fragment.progress;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortania.consumer.R;
import com.dortania.consumer.bean.response.ProgressDetailResult;
import com.dortania.consumer.controller.home.TabHomeActivity;
import com.dortania.consumer.controller.web.moreproxy.MoreProxyActivity;
import com.dortania.consumer.map.activity.MapActivity;
import com.chuanglan.shanyan_sdk.PermissionHelper2;
import com.chuanglan.shanyan_sdk.Tools;
import com.dortania.consumer.tools.PhoneHelper;
import com.dortania.consumer.widget.StateProgressBar;
import com.dortania.core.cores.fres.CoreImageLoader;
import com.dortania.widget.shadowLayout.ShadowLinearLayoutLayout;
import com.dortania.widget.source.autolayout.AutoFrameLayout;
import com.dortania.widget.source.autolayout.AutoLinearLayout;
import com.dortania.widget.source.autolayout.utils.AutoLayoutHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CarProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list; it must be assigned before the adapter is attached, since count and bind calls
     * read it directly, and position 0 is shown as the banner whatever its content.
     */
    List<ProgressDetailResult> items;


    /**
     * Type 2 is the banner, 1 the finished row and 0 the progress row; onCreateViewHolder maps the
     * same numbers to holder classes, so the two must change together.
     */
    @Override
    public int getItemViewType(int position) {
        ProgressDetailResult progressItem = items.get(position);
        if (position == 0) {
            return 2;
        }

        // A record counts as finished only when its node index is 4 and that step has progress
        // status 1 with success set; status 1 without success, or any other node index, still
        // gives a progress row.
        if (progressItem.getNodeIndex() == 4 && progressItem.getSteps() != null && progressItem.getSteps()[progressItem.getNodeIndex()] != null) {
            ProgressDetailResult.ProgressNote carProgress = progressItem.getSteps()[progressItem.getNodeIndex()];

            if (carProgress.getProgressStatus() == 1 && carProgress.isSuccess()) {
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ItemViewHold(parent);
        } else if (viewType == 1) {
            return new FinishItemViewHold(parent);
        } else if (viewType == 2) {
            return new BannerViewHold(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHold) {
            ((ItemViewHold) holder).bindDetail(items.get(position));
        } else if (holder instanceof FinishItemViewHold) {
            ((FinishItemViewHold) holder).bind(items.get(position));
        }
    }

    /**
     * Clears the step bar state before the holder is reused for another record, so a later bind
     * does not start from the previous record's selection.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHold) {
            ((ItemViewHold) holder).resetProgress();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Compact row for a finished record; only the model and plate texts are filled per bind, the
     * image and state text keep their layout values.
     */
    public static class FinishItemViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.progress_car_im)
        ImageView progressCarIm;
        @BindView(R.id.progress_car_brand_tv)
        TextView progressCarBrandTv;
        @BindView(R.id.progress_car_license_tv)
        TextView progressCarLicenseTv;
        @BindView(R.id.state_content)
        TextView stateContent;


        public FinishItemViewHold(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.car_progress_item_finish, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bind(ProgressDetailResult progressDetailResult) {

            progressCarBrandTv.setText(progressDetailResult.getVehicleModel());
            progressCarLicenseTv.setText(progressDetailResult.getPlateNo());


        }

    }

    /**
     * Interactive row: it is the click handler for the map and report links inside a note and the
     * step bar's item listener, so taps on the row route back into this holder.
     */
    public static class ItemViewHold extends RecyclerView.ViewHolder implements View.OnClickListener, StateProgressBar.OnclickItemListener {

        @BindView(R.id.progress_car_im)
        SimpleDraweeView progressCarIm;
        @BindView(R.id.progress_car_brand_tv)
        TextView progressCarBrandTv;
        @BindView(R.id.progress_car_license_tv)
        TextView progressCarLicenseTv;
        @BindView(R.id.car_progress_title)
        TextView carProgressTitle;
        @BindView(R.id.car_progress_time)
        TextView carProgressTime;
        @BindView(R.id.my_progress_contain)
        AutoLinearLayout carProgressContain;
        @BindView(R.id.state_progress)
        StateProgressBar stateProgress;
        @BindView(R.id.allow)
        ImageView allow;
        @BindView(R.id.progress_detail_ll)
        ShadowLinearLayoutLayout progressDetailLl;

        /**
         * Width of the RecyclerView at the moment this holder was created, passed to the step bar
         * when it lays out the step labels.
         */
        private int parentWidth;

        public ItemViewHold(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.car_progress_item, parent, false));
            parentWidth = parent.getWidth();
            ButterKnife.bind(this, itemView);
            setupListeners();
        }

        /**
         * The tag set first is what the click handlers and onProgressItemClick read later to reach
         * the record, so it must be set before any tap can arrive.
         */
        private void bindDetail(ProgressDetailResult progressDetailResult) {
            carProgressContain.setTag(progressDetailResult);
            progressCarBrandTv.setText(progressDetailResult.getVehicleModel());
            progressCarLicenseTv.setText(progressDetailResult.getPlateNo());

            CoreImageLoader.loadImage(progressCarIm, progressDetailResult.getVehiclePictureUrl());

            if (progressDetailResult.getSteps() != null) {
                // Collects each step's node name in order as the step bar's labels; a null steps
                // array skips this whole block, leaving the bar, container and arrow as they were.
                String[] strings = new String[progressDetailResult.getSteps().length];
                for (int i = 0; i < progressDetailResult.getSteps().length; i++) {
                    strings[i] = progressDetailResult.getSteps()[i].getNodeName();
                }

                stateProgress.setTexts(strings, parentWidth);

                int nodeIndex = progressDetailResult.getNodeIndex();

                // Node index -1 means no current step: the bar, detail container and arrow are
                // hidden and nothing else is bound; any other value shows them again, which
                // matters because holders are reused.
                if (nodeIndex == -1) {
                    stateProgress.setVisibility(View.GONE);
                    carProgressContain.setVisibility(View.GONE);
                    allow.setVisibility(View.GONE);

                    return;
                } else {
                    stateProgress.setVisibility(View.VISIBLE);
                    carProgressContain.setVisibility(View.VISIBLE);
                    allow.setVisibility(View.VISIBLE);
                }

                ProgressDetailResult.ProgressNote carProgress = progressDetailResult.getSteps()[nodeIndex];

                // Maps the current step to a bar state: 2 when progress status is 1 but not
                // successful, 1 when status is 1 and successful, 0 for any other status.
                int state = 0;
                //审核不通过
                if (carProgress.getProgressStatus() == 1 && !carProgress.isSuccess()) {
                    state = 2;
                } else if (carProgress.getProgressStatus() == 1 && carProgress.isSuccess()) {//审核通过
                    state = 1;
                }

                //未到达
                else {
                    state = 0;
                }

                // Selecting the stored position after setting the state restores the step last
                // picked, since onProgressItemClick saves it into the record.
                stateProgress.setProgressState(nodeIndex, state, progressDetailResult.getAuctionId());
                stateProgress.selectPosition(progressDetailResult.getCurrentPosition());

            }


        }

        public void resetProgress(){
            stateProgress.reset();
        }

        /**
         * Shows one step's note under the title and time: the container keeps its first child plus
         * at most one note view, chosen by the step's current status code.
         */
        private void bindNote(ProgressDetailResult.ProgressNote carProgress) {
            // Removing index 1 drops the note added by a previous call, so repeated taps replace
            // the note instead of stacking them.
            if (carProgressContain.getChildCount() > 1) {
                carProgressContain.removeViewAt(1);
            }

            // A null info array becomes empty, so the length checks below skip every text slot.
            String[] desc = carProgress.getInfo() != null ? carProgress.getInfo() : new String[0];

            int status = carProgress.getCurrentStatus();

            carProgressTitle.setText(carProgress.getTitle());
            carProgressTime.setText(carProgress.getEventTime());


            View view;
            // Codes 131/132, 211/212, 220, 230 and 410 each pick a dedicated layout whose text
            // slots and map link are filled below; every other code uses the generic layout in
            // default.
            switch (status) {
                case 131:
                case 132:
                    view = LayoutInflater.from(carProgressContain.getContext()).inflate(R.layout.car_progress_go_door, carProgressContain, false);
                    break;
                case 211:
                case 212:
                    view = LayoutInflater.from(carProgressContain.getContext()).inflate(R.layout.car_progress_check_wait, carProgressContain, false);
                    break;
                case 220:
                    view = LayoutInflater.from(carProgressContain.getContext()).inflate(R.layout.car_progress_check_finsh, carProgressContain, false);
                    break;
                case 230:
                    view = LayoutInflater.from(carProgressContain.getContext()).inflate(R.layout.car_progress_checking, carProgressContain, false);
                    break;
                case 410:
                    view = LayoutInflater.from(carProgressContain.getContext()).inflate(R.layout.car_progress_wait_go_door_deal, carProgressContain, false);
                    break;
                // The generic layout is completed and added here before returning, so it never
                // reaches the slot, map and report handling after the switch.
                default:
                    view = LayoutInflater.from(carProgressContain.getContext()).inflate(R.layout.car_progress_one_item, carProgressContain, false);
                    if (desc != null && desc.length > 0) {
                        // Status 351 hands the info to the countdown path; otherwise the first
                        // info line goes into the date text with its braces highlighted.
                        if (status == 351) {
                            startCountDown(desc, view);

                        } else {
                            setHighlightedText((TextView) view.findViewById(R.id.car_progress_date), desc[0]);
                        }
                    }
                    bindActionButton((TextView) view.findViewById(R.id.car_progress_bt), status);
                    carProgressContain.addView(view);
                    return;

            }

            // Info lines fill item slots 1 to 4 in order, each only if the layout has that slot
            // and the array is long enough; two lines on a four-slot layout fill slots 1 and 2 and
            // leave the rest as inflated.
            if (view.findViewById(R.id.car_progress_item1) != null && desc.length > 0) {
                setHighlightedText((TextView) view.findViewById(R.id.car_progress_item1), desc[0]);
            }
            if (view.findViewById(R.id.car_progress_item2) != null && desc.length > 1) {
                setHighlightedText((TextView) view.findViewById(R.id.car_progress_item2), desc[1]);
            }
            if (view.findViewById(R.id.car_progress_item3) != null && desc.length > 2) {
                setHighlightedText((TextView) view.findViewById(R.id.car_progress_item3), desc[2]);
            }
            if (view.findViewById(R.id.car_progress_item4) != null && desc.length > 3) {
                setHighlightedText((TextView) view.findViewById(R.id.car_progress_item4), desc[3].replaceAll(",", " "));
            }


            TextView map = (TextView) view.findViewById(R.id.car_progress_map);


            // Status 220 wires the report view to onClick, which opens the report page with the
            // record's auction id appended.
            if (status == 220) {
                View reporter = view.findViewById(R.id.progress_grade);
                reporter.setOnClickListener(this);
            }
            if (map != null) {

                // Codes 131 and 211 hide the map link; the others store address, city and location
                // from info positions that differ per status, e.g. status 212 reads info[3],
                // info[4] and info[5].
                if (status == 131 || status == 211) {
                    map.setVisibility(View.GONE);
                } else {
                    // A too-short info array raises an index error here; it is caught and printed,
                    // the remaining tags stay unset, and the link still gets its click listener.
                    try {
                        if (status == 132) {
                            map.setTag(R.id.target_add, desc[2]);
                            map.setTag(R.id.target_city, desc[3]);
                            map.setTag(R.id.target_location, desc[4]);
                        } else if (status == 212) {
                            map.setTag(R.id.target_add, desc[3]);
                            map.setTag(R.id.target_city, desc[4]);
                            map.setTag(R.id.target_location, desc[5]);
                        } else if (status == 410) {
                            map.setTag(R.id.target_add, desc[1]);
                            map.setTag(R.id.target_city, desc[2]);
                            map.setTag(R.id.target_location, desc[3]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    map.setOnClickListener(this);
                }

            }
            carProgressContain.addView(view);

        }

        /**
         * 将{}内的内容高亮
         */
        private void setHighlightedText(TextView textView, String o) {

            // Strips each pair of braces and colours the enclosed text red; for example a{bc}d{e}
            // becomes abcde with spans over bc (1 to 3) and e (4 to 5). Text lacking either brace
            // character is shown as is.
            if (o.contains("{") && o.contains("}")) {
                List<Integer> start = new ArrayList<>();
                List<Integer> end = new ArrayList<>();
                int from = 0;
                int removed = 0;

                // Each pass finds the next open brace and the first close brace after it; a
                // missing one ends the search, though the replace below still removes leftover
                // brace characters.
                while (true) {//循环取出 特殊字符
                    int st = o.indexOf("{", from);
                    int en = st == -1 ? -1 : o.indexOf("}", st);
                    if (st == -1 || en == -1) {
                        break;
                    }
                    // 换算为去掉花括号后的位置
                    start.add(st - removed);
                    // The start shifts left by the braces already removed; the end also drops the
                    // pair's own open brace, and removed grows by 2 per pair.
                    end.add(en - removed - 1);
                    removed += 2;
                    from = en + 1;
                }
                String content = o.replace("{", "").replace("}", "");
                //构建SpannableStringBuilder对象
                textView.setText(content);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(textView.getText().toString());
                for (int i = 0; i < start.size(); i++) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6161"))
                            , start.get(i), end.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(spannableString);
            } else {
                textView.setText(o);
            }
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The map link passes the location, address and city tags set in bindNote to the
                // map screen as extras; tags never set arrive as null.
                case R.id.car_progress_map:
                    Intent mapIntent = new Intent(carProgressContain.getContext(), MapActivity.class);
                    mapIntent.putExtra("location", (String) v.getTag(R.id.target_location));
                    mapIntent.putExtra("attr", (String) v.getTag(R.id.target_add));
                    mapIntent.putExtra("city", (String) v.getTag(R.id.target_city));
                    carProgressContain.getContext().startActivity(mapIntent);
                    break;
                case R.id.progress_grade:
                    openWebPage(carProgressContain.getContext().getString(R.string.report), "http://m.carservice.example/jc/report/");
                    break;
            }
        }

        /**
         * Opens the in-app web screen with the given title and the URL with the auction id of the
         * container's tagged record appended.
         */
        private void openWebPage(String title, String url) {
            Intent intent = new Intent(carProgressContain.getContext(), MoreProxyActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url + ((ProgressDetailResult) carProgressContain.getTag()).getAuctionId());
            carProgressContain.getContext().startActivity(intent);
        }

        /**
         * Sets label and click handler of the generic note's button by status; unlisted codes hide
         * the button and clear text and listener, so a reused view keeps nothing stale.
         */
        private void bindActionButton(TextView actionButton, int status) {
            actionButton.setVisibility(View.VISIBLE);
            View.OnClickListener listener;
            CharSequence text = null;

            switch (status) {
                case 110: {
                    CharSequence string = carProgressContain.getContext().getString(R.string.save_contacts);
                    SpannableStringBuilder builder = new SpannableStringBuilder(string);
                    text = builder;
                    // Characters from index 10 to the end of the label get an absolute size of 26
                    // pixels.
                    builder.setSpan(new AbsoluteSizeSpan(26), 10, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    listener = this::onSaveContactClicked;
                    break;
                }

                case 120:
                case 340:
                case 432:
                    text = carProgressContain.getContext().getString(R.string.call_phone);
                    listener = this::onCallPhoneClicked;
                    break;

                case 133:
                    text = carProgressContain.getContext().getString(R.string.upload_photos);
                    listener = this::onOpenAuctionClicked;
                    break;

                case 134:
                    text = carProgressContain.getContext().getString(R.string.view_vehicle_photos);
                    listener = this::onViewPhotosClicked;
                    break;

                case 213:
                    text = carProgressContain.getContext().getString(R.string.upload_photos);
                    listener = this::onUploadPhotosClicked;
                    break;

                case 214:
                    text = carProgressContain.getContext().getString(R.string.view_vehicle_photos);
                    listener = this::onViewPhotosFallbackClicked;
                    break;

                default:
                    actionButton.setVisibility(View.GONE);
                    listener = null;
                    break;
            }

            actionButton.setText(text);
            actionButton.setOnClickListener(listener);
        }


        /**
         * Asks for permission to write contacts and, when the helper calls back, saves the app
         * name with the service phone number as a contact.
         */
        private void onSaveContactClicked(View v) {
            PermissionHelper2.with(v.getContext()).permissions(Manifest.permission.WRITE_CONTACTS).callback((permissions, all) ->
                PhoneHelper.saveContact(carProgressContain.getContext().getString(R.string.app_name), carProgressContain.getContext().getString(R.string.phone_num)));
        }

        private void onCallPhoneClicked(View v) {
            Tools.dialPhone(carProgressContain.getContext(), carProgressContain.getContext().getString(R.string.phone_num));
        }

        private void onViewPhotosClicked(View v) {
            openWebPage(carProgressContain.getContext().getString(R.string.view_vehicle_photos), "http://m.carservice.example/jc/upload/");
        }

        /**
         * Hands the auction page, built from the record's auction id, to whatever app handles
         * viewing web links.
         */
        private void onOpenAuctionClicked(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://m.carservice.example/jc/" + ((ProgressDetailResult) carProgressContain.getTag()).getAuctionId()));
            carProgressContain.getContext().startActivity(intent);
        }

        private void onViewPhotosFallbackClicked(View v) {
            openWebPage(carProgressContain.getContext().getString(R.string.view_vehicle_photos), "http://m.carservice.example/jc/upload/");
        }

        private void onUploadPhotosClicked(View v) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://m.carservice.example/jc/" + ((ProgressDetailResult) carProgressContain.getTag()).getAuctionId()));
            carProgressContain.getContext().startActivity(intent);
        }


        /**
         * Marks the date text with the countDown tag and looks up the countdown fragment by class
         * name in the hosting activity; any failure, such as a host that is not a
         * FragmentActivity, is caught and printed.
         */
        private void startCountDown(String[] desc, View view) {

            try {
                view.findViewById(R.id.car_progress_date).setTag("countDown");
                FragmentManager fm = ((FragmentActivity) view.getContext()).getSupportFragmentManager() ;
                CountDownFragment mCountDownFragment = (CountDownFragment) fm.findFragmentByTag(CountDownFragment.class.getName()) ;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        private void setupListeners() {
            adjustDetailLayoutMargin();

            stateProgress.setOnclickItemListener(this);
        }

        /**
         * On the first pre-draw, places the detail card so its top sits the allow_margin dimension
         * above the arrow's bottom; for example bottom 120 and margin 20 give a top margin of 100.
         */
        private void adjustDetailLayoutMargin() {
            allow.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // Remove after the first run so it doesn't fire forever
                            AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(
                                    (AutoFrameLayout.LayoutParams) progressDetailLl.getLayoutParams());

                            int padding = (int) allow.getContext().getResources().getDimension(R.dimen.allow_margin);

                            params.topMargin = allow.getBottom() - padding;
                            progressDetailLl.setLayoutParams(params);
                            allow.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning false cancels this frame's draw, so the card is drawn only
                            // after the new margin has been applied.
                            return false;
                        }
                    });
        }

        /**
         * Step bar callback with the tapped step index and a horizontal position: moves the arrow
         * there, shows that step's note, and stores the index in the tagged record so a rebind
         * reselects it.
         */
        @Override
        public void onProgressItemClick(int position, float fraction) {
            // Posting runs the animation on a later pass of the UI thread instead of inside the
            // callback.
            allow.post(() -> animateTranslationX(fraction));


            bindNote(((ProgressDetailResult) carProgressContain.getTag()).getSteps()[position]);

            ((ProgressDetailResult) carProgressContain.getTag()).setCurrentPosition(position);
        }

        private void animateTranslationX(float x) {
            // Translation that centers the arrow on x; e.g. x 300, left 100 and width 40 give 300
            // - 120 = 180.
            float target = x - (allow.getLeft() + allow.getWidth() / 2);
            ObjectAnimator animator = ObjectAnimator.ofFloat(allow, "translationX", target);
            animator.setDuration(500);
            animator.start();
        }

    }


    /**
     * First row of the list; tapping it switches the home screen to tab 2 and logs an analytics
     * event.
     */
    public static class BannerViewHold extends RecyclerView.ViewHolder {
        @BindView(R.id.banner)
        ImageView banner;

        public BannerViewHold(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.car_progress_banner, parent, false));
            AutoLayoutHelper.adaptSize(itemView);
            ButterKnife.bind(this, itemView);
            banner.setOnClickListener(v -> onBannerClicked(parent, v));
        }

        /**
         * Assumes the list is hosted by TabHomeActivity; the cast fails in any other host.
         */
        private void onBannerClicked(ViewGroup parent, View v) {
            ((TabHomeActivity) parent.getContext()).selectTab(2);
            MobclickAgent.onEvent(banner.getContext(), "progress_invitebanner");
        }

    }
}
