package ir.tallatix.persian_date;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A preference row with a SeekBar under its title. The chosen value is persisted as an int under
 * the key; the maximum comes from android:max and the start from android:defaultValue.
 */
public class SeekBarPreference extends android.preference.Preference implements SeekBar.OnSeekBarChangeListener {
	private int max;
	private int progress;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
	}

	public void setProgress(int progress) {
		this.progress = progress;
		persistInt(progress);
		notifyChanged();
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, 0);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		progress = restorePersistedValue ? getPersistedInt(progress) : (Integer) defaultValue;
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.VERTICAL);
		row.addView(super.onCreateView(parent));
		row.addView(new SeekBar(getContext()));
		return row;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Rows are recycled between preferences of this class, so the bar is bound afresh here.
		SeekBar bar = (SeekBar) ((ViewGroup) view).getChildAt(1);
		bar.setMax(max);
		bar.setProgress(progress);
		bar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
		setProgress(bar.getProgress());
	}
}
