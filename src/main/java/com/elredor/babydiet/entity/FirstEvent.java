/*
 * Pairs a message string, fixed at construction, with an int type that setType can change later.
 */
package com.elredor.babydiet.entity;

public class FirstEvent {

    private String mMsg;
    private int type;

    /**
     * This constructor leaves type at 0.
     */
    public FirstEvent(String msg) {
        mMsg = msg;
    }

   public FirstEvent(String msg,int type) {
        mMsg = msg;
        this.type = type;
    }

    public String getMsg() {
        return mMsg;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the message; type is not included.
        return "FirstEvent{" +
                "mMsg='" + mMsg + '\'' +
                '}';
    }
}
