/*
 * A dialog for picking a start and end time within a sound whose length in milliseconds is given.
 * A range seek bar counting whole seconds and six hour, minute and second fields for start and end
 * mirror each other: releasing the bar rewrites the fields and labels and reports the range
 * through clickPlay. Apply parses the fields into seconds, checks them against the sound length,
 * moves the bar and reports through clickPlay. Use Music checks the bar and hands its bounds in
 * milliseconds plus the file name to clickUseSoundCut before dismissing. The listener must be set
 * before the user touches the bar or a button, because every handler calls it directly; the host
 * can then drive completeSound and setTimeSeek during playback.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.dialog.rangerbar.RangeSeekBar;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import java.util.concurrent.TimeUnit;

public class ChooseSoundDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = ChooseSoundDialog.class.getName();
    private final Button btPlay;
    private final Button btUseMusic;
    private final Button btCancel;
    private final TextView tvNameMusic;
    private final TextView tvStartTime;
    private final TextView tvEndTime;
    /**
     * Built in code rather than taken from the layout, it holds values in whole seconds from 0 to
     * the sound length, and it is added into seekbarPlaceholder at the end of the constructor.
     */
    private final RangeSeekBar rangeSeekBar;
    private final LinearLayout seekbarPlaceholder;
    private final ProgressBar progressBar;
    private final TextView tvTimeRun;
    /**
     * These fields are assigned in initUISetTime, which must run before the constructor and the
     * range listener write text into them.
     */
    private EditText edtStartHours, edtStartMinutes, edtStartSetSecond,
            edtEndHours, edtEndMinutes, edtEndSecond;
    private Button btApply;
    private String nameFile;
    /**
     * Kept in milliseconds; every check against it first truncates to whole seconds, so 125500 ms
     * allows an end of at most 125 s.
     */
    private long duration;
    private RangerTimeSoundSelectDialogListener rangerTimeSoundSelectDialogListener;

    /**
     * Looks up the six time fields, attaches the 59 limit to the minute and second fields, and
     * wires the Apply button to onClick.
     */
    private void initUISetTime() {
        //Set Start Time
        edtStartHours = findViewById(R.id.edtStartHours);
        edtStartMinutes = findViewById(R.id.edtStartMinutes);
        edtStartSetSecond = findViewById(R.id.edtStartSetSecond);
        //Set End Time
        edtEndHours = findViewById(R.id.edtEndHours);
        edtEndMinutes = findViewById(R.id.edtEndMinutes);
        edtEndSecond = findViewById(R.id.edtEndSecond);

        //check EditText for second and minutes
        checkEditTextForSecondAndMinutes(edtStartMinutes, "edtStartMinutes");
        checkEditTextForSecondAndMinutes(edtStartSetSecond, "edtStartSetSecond");
        checkEditTextForSecondAndMinutes(edtEndMinutes, "edtEndMinutes");
        checkEditTextForSecondAndMinutes(edtEndSecond, "edtEndSecond");

        //Set button apply
        btApply = findViewById(R.id.btApply);
        btApply.setOnClickListener(this);
    }

    //Clamp minutes and seconds fields to 59
    private void checkEditTextForSecondAndMinutes(EditText editText, final String field) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = editText.getText().toString();
                // Empty text and "0" are skipped without parsing.
                if (!TextUtils.isEmpty(text)) {
                    if (!text.equalsIgnoreCase("0")) {
                        if (!text.equalsIgnoreCase("0")) {

                            Integer time = Integer.parseInt(text);
                            if (time >= 60) {
                                editText.setText("59");
                            }
                        }

                    }
                }
            }
        });

    }

    /**
     * duration is in milliseconds; nameFile is shown as the title and passed back unchanged to
     * clickUseSoundCut.
     */
    public ChooseSoundDialog(final Context context, long duration, String nameFile) {
        super(context);
        // These override the base class defaults, so back presses and outside touches no longer
        // close this dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //Init file sound
        this.nameFile = nameFile;
        //Init duration sound
        this.duration = duration;

        //invoke method init UI set time
        initUISetTime();

        seekbarPlaceholder = findViewById(R.id.seekbarPlaceholder);
        progressBar = findViewById(R.id.progressBar);
        tvTimeRun = findViewById(R.id.tvTimeRun);
        btPlay = findViewById(R.id.btPlay);
        btUseMusic = findViewById(R.id.btUseMusic);
        btCancel = findViewById(R.id.btCancel);
        btPlay.setOnClickListener(this);
        btUseMusic.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        tvNameMusic = findViewById(R.id.tvNameMusic);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvNameMusic.setText(nameFile);
        // The labels start out covering the whole sound, from 0 to duration.
        tvStartTime.setText(context.getString(R.string.stateTime, Utils.getTimeFromMillisecond(0)));
        tvEndTime.setText(context.getString(R.string.endTime, Utils.getTimeFromMillisecond(duration)));

        rangeSeekBar = new RangeSeekBar<>(context);
        // The bar spans 0 to the sound length in seconds, and both thumbs start at its ends, so
        // the whole sound is selected at first.
        rangeSeekBar.setRangeValues(0, TimeUnit.MILLISECONDS.toSeconds(duration));
        rangeSeekBar.setSelectedMinValue(0);
        rangeSeekBar.setSelectedMaxValue(TimeUnit.MILLISECONDS.toSeconds(duration));
        tvTimeRun.setText("" + Utils.getTimeFromMillisecond(0));

        //Show start and end time on EditText
        edtStartHours.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(0)));
        edtStartMinutes.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(TimeUnit.MILLISECONDS.toMinutes(0) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(0)))));
        edtStartSetSecond.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(0) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(0))));
        // Splits the duration into parts: for 3725000 ms, hours = 1, minutes = 62 - 60 = 2 and
        // seconds = 3725 - 3720 = 5, shown as "01", "02", "05".
        edtEndHours.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(duration)));
        edtEndMinutes.setText(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration))));
        edtEndSecond.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))));

        rangeSeekBar.setNotifyWhileDragging(false);
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

                tvStartTime.setText(context.getString(R.string.stateTime, Utils.getTimeFromMillisecond(minValue * 1000)));
                tvEndTime.setText(context.getString(R.string.endTime, Utils.getTimeFromMillisecond(maxValue * 1000)));

                //Show start and end time on EditText
                int minValueOnEditText = minValue * 1000;
                int maxValueOnEditText = maxValue * 1000;
                edtStartHours.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(minValueOnEditText)));
                edtStartMinutes.setText(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(minValueOnEditText) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(minValueOnEditText))));
                edtStartSetSecond.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(minValueOnEditText) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(minValueOnEditText))));

                edtEndHours.setText(String.format("%02d", TimeUnit.MILLISECONDS.toHours(maxValueOnEditText)));
                edtEndMinutes.setText(String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(maxValueOnEditText) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(maxValueOnEditText))));
                edtEndSecond.setText(String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(maxValueOnEditText) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(maxValueOnEditText))));
                // Every range change reports the new bounds, in seconds, to the listener.
                rangerTimeSoundSelectDialogListener.clickPlay((Integer) rangeSeekBar.getSelectedMinValue(), (Integer) rangeSeekBar.getSelectedMaxValue());
            }
        });
        seekbarPlaceholder.addView(rangeSeekBar);
    }

    @Override
    public void onClick(View v) {


        // Apply, Use Music and Cancel share this handler, which tells them apart by view id.
        switch (v.getId()) {
            case R.id.btApply:
                //Read the time fields
                String startHours = edtStartHours.getText().toString();
                String startMinutes = edtStartMinutes.getText().toString();
                String startSecond = edtStartSetSecond.getText().toString();
                String endHours = edtEndHours.getText().toString();
                String endMinutes = edtEndMinutes.getText().toString();
                String endSecond = edtEndSecond.getText().toString();

                //Check start time and end time
                //if time if empty return
                if (TextUtils.isEmpty(startHours) && TextUtils.isEmpty(startMinutes) && TextUtils.isEmpty(startSecond) &&
                        TextUtils.isEmpty(endHours) && TextUtils.isEmpty(endMinutes) && TextUtils.isEmpty(endSecond)) {
                    Toast.makeText(context, "Please choose time!", Toast.LENGTH_SHORT).show();
                    return;
                }

                //Init variable
                int startHourInt = 0;
                int startMinutesInt = 0;
                int startSecondInt = 0;
                int endHourInt = 0;
                int endMinutesInt = 0;
                int endSecondInt = 0;
                int endMaxTimeOfSeekBarInt = 0;
                int startMinTimeOfSeekBarInt = 0;

                //String start time to int
                //-----------------------------------------------Convert String to Int-----------------------------------------------
                if (!TextUtils.isEmpty(startHours)) {
                    startHourInt = Integer.parseInt(startHours);
                }
                if (!TextUtils.isEmpty(startMinutes)) {
                    startMinutesInt = Integer.parseInt(startMinutes);
                }
                if (!TextUtils.isEmpty(startSecond)) {
                    startSecondInt = Integer.parseInt(startSecond);
                }

                if (!TextUtils.isEmpty(endHours)) {
                    endHourInt = Integer.parseInt(endHours);
                }
                if (!TextUtils.isEmpty(endMinutes)) {
                    endMinutesInt = Integer.parseInt(endMinutes);
                }
                if (!TextUtils.isEmpty(endSecond)) {
                    endSecondInt = Integer.parseInt(endSecond);
                }
                //-----------------------------------------------Convert String to Int-----------------------------------------------

                //Convert time of start on EditText to int variable seconds to show time of SeekBar
                //Format time of SeekBar
                // 00:00:00
                //Hours : Minutes : Second
                if (startHourInt > 0 || startMinutesInt > 0 || startSecondInt > 0) {
                    // For example, 0 h, 1 min and 30 s give 3600*0 + 60*1 + 30 = 90 seconds.
                    startMinTimeOfSeekBarInt = (startHourInt * 60 * 60) + (startMinutesInt * 60) + (startSecondInt);
                }
                //Convert time of end on EditText to Int variable seconds to show time of SeekBar
                //Format time of Seekbar
                // 00:00:00
                //Hours : Minutes : Second
                if (endHourInt > 0 || endMinutesInt > 0 || endSecondInt > 0) {
                    endMaxTimeOfSeekBarInt = (endHourInt * 60 * 60) + (endMinutesInt * 60) + (endSecondInt);
                }

                //Check end time
                if (endMaxTimeOfSeekBarInt <= 0) return;

                //Check end time not greater than duration sound
                if (endMaxTimeOfSeekBarInt > TimeUnit.MILLISECONDS.toSeconds(duration)) {
                    Toast.makeText(context, "Start time can not greater than end time", Toast.LENGTH_SHORT).show();
                    return;
                }

                //Check duration between start and end is at least 1 second
                if ((endMaxTimeOfSeekBarInt - startMinTimeOfSeekBarInt) < 1) {
                    Toast.makeText(context, "Duration must greater than 1 second", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The bar is moved to the typed range, and the values read back from it are what
                // go to clickPlay.
                rangeSeekBar.setSelectedMinValue(startMinTimeOfSeekBarInt);
                rangeSeekBar.setSelectedMaxValue(endMaxTimeOfSeekBarInt);

                rangerTimeSoundSelectDialogListener.clickPlay((Integer) rangeSeekBar.getSelectedMinValue(), (Integer) rangeSeekBar.getSelectedMaxValue());


                break;
            case R.id.btUseMusic:
                // Use Music reads the bar thumbs in seconds, not the text fields, so typed times
                // that were never applied are ignored.
                int maxValue = (Integer) rangeSeekBar.getSelectedMaxValue();
                int minValue = (Integer) rangeSeekBar.getSelectedMinValue();

                if (maxValue > TimeUnit.MILLISECONDS.toSeconds(duration)) {
                    Toast.makeText(context, "Start time can not greater than end time", Toast.LENGTH_SHORT).show();
                    return;
                }

                if ((maxValue - minValue) < 1) {
                    Toast.makeText(context, "Duration must greater than 1 second", Toast.LENGTH_SHORT).show();
                    return;
                }


                // These calls set the bar back to the same values it just returned.
                rangeSeekBar.setSelectedMinValue(minValue);
                rangeSeekBar.setSelectedMaxValue(maxValue);

                // Seconds are turned into milliseconds for the listener, so 12 s and 45 s become
                // 12000 and 45000; after that the dialog closes.
                rangerTimeSoundSelectDialogListener.clickUseSoundCut(((Integer) rangeSeekBar.getSelectedMinValue()) * 1000, ((Integer) rangeSeekBar.getSelectedMaxValue()) * 1000, nameFile);
                dismiss();
                break;
            case R.id.btCancel:
                // The listener is told before the dialog closes.
                rangerTimeSoundSelectDialogListener.clickCancel();
                dismiss();
                break;
            default:
                break;

        }
    }

    @Override
    public int getLayoutResource() {
        // This layout must hold every view id looked up in the constructor and in initUISetTime.
        return R.layout.dialog_time_of_sound;
    }


    /**
     * Must be called before the user interacts with the dialog, since the range listener and the
     * buttons call this listener without a check.
     */
    public void setRangerTimeSoundSelectDialogListener(RangerTimeSoundSelectDialogListener rangerTimeSoundSelectDialogListener) {
        this.rangerTimeSoundSelectDialogListener = rangerTimeSoundSelectDialogListener;
    }

    /**
     * Puts the view back in its idle state after playback: the button says "Play" again, the bar
     * comes back, the progress bar hides, and the running time returns to the selected start. The
     * long multiply turns seconds into milliseconds.
     */
    public void completeSound() {
        btPlay.setText("Play");
        rangeSeekBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tvTimeRun.setText("" + Utils.getTimeFromMillisecond(((Integer) rangeSeekBar.getSelectedMinValue()) * 1000L));
    }

    /**
     * clickPlay receives bounds in seconds, while clickUseSoundCut receives them in milliseconds.
     */
    public interface RangerTimeSoundSelectDialogListener {
        void clickPlay(int min, int max);

        void clickCancel();

        void clickUseSoundCut(long min, long max, String nameFile);
    }

    //Set runTime run
    public void setTimeSeek(long time, boolean isPause) {

        tvTimeRun.setText("" + Utils.getTimeFromMillisecond(time));

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };


}
