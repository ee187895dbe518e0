/*
 * Fluent builder that gathers date-picker settings into one DatePickerParams object and passes
 * that object to a TimePickerView in build. The constructor creates the params and stores the
 * context and the selection callback. Each setter writes a single params field and returns the
 * builder so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Calendar;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class DatePickerBuilder {

    /**
     * Holds every setting the setters write, and build passes it whole to the view; it is public,
     * so callers can also edit it directly.
     */
    public DatePickerParams params;


    public DatePickerBuilder(Context context, OnTimeSelectListener callback){
        params = new DatePickerParams(2);
        params.context = context;
        params.timeSelectListener = callback;
    }

    /**
     * Stores the listener in the params' cancelListener field, not in a general click field.
     */
    public DatePickerBuilder setOnClickListener(View.OnClickListener clickListener){
        this.params.cancelListener = clickListener;
        return this ;
    }

    /**
     * Each call creates a new TimePickerView from the same params object.
     */
    public TimePickerView build(){
        return new TimePickerView(params);
    }


    public DatePickerBuilder setCancelable(boolean cancelable){
        params.cancelable = cancelable;
        return this;
    }

    public DatePickerBuilder setCenterLabel(boolean centerLabel){
        params.isCenterLabel = centerLabel;
        return this;
    }

    public DatePickerBuilder setThemeResource(int themeResource){
        params.themeResource = themeResource;
        return this;
    }

    public DatePickerBuilder setLayoutResource(int layoutResource){
        params.layoutResource = layoutResource;
        return this;
    }

    public DatePickerBuilder setCurrentDate(Calendar currentDate){
        params.date = currentDate;
        return this;
    }

    public DatePickerBuilder setDateRange(Calendar startDate, Calendar endDate){
        params.startDate = startDate;
        params.endDate = endDate;
        return this;
    }

    public DatePickerBuilder setItemHeight(int itemHeight){
        params.itemHeight = itemHeight;
        return this;
    }

    /**
     * Stores the listener in timeSelectChangeListener, so it is a change listener passed under a
     * formatter name.
     */
    public DatePickerBuilder setFormatter(OnTimeSelectChangeListener formatter){
        params.timeSelectChangeListener = formatter;
        return this;
    }

    public DatePickerBuilder setDividerColor(int dividerColor){
        params.dividerColor = dividerColor;
        return this;
    }

    /**
     * Stores the array as params.type; nothing here checks its length.
     */
    public DatePickerBuilder setSelectableDays(boolean[] selectableDays){
        params.type = selectableDays;
        return this;
    }



}
