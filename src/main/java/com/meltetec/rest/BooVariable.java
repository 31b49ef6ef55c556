package com.meltetec.rest;

/**
 * A success flag that tells its listener about every set, success or failure, even when the value
 * does not change.
 */
public class BooVariable {

    private boolean value = false;
    private ChangeListener listener;

    public boolean getValue() {
        return value;
    }

    public void setSucess() {
        value = true;
        notifyListener();
    }

    public void setFailure() {
        value = false;
        notifyListener();
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onChange();
        }
    }

    public interface ChangeListener {
        void onChange();
    }
}
