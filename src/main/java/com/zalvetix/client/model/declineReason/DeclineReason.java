package com.zalvetix.client.model.declineReason;

/**
 * One selectable reason row. Java, so Kotlin callers can use isChecked, checked, setChecked,
 * reasons and setReasons alike.
 */
public class DeclineReason {

    private boolean checked;

    private String reasons;

    public boolean isChecked() {
        return checked;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }
}
