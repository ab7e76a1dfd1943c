/*
 * A plain holder for one contact: an id, a name, a number and an int status, each set by the full
 * constructor or by setters with no validation.
 */
package com.priraro.livefit.mvp.model.entity;

public class ContactEntry {
    /**
     * _id is a boxed Long, so it can be null, as it is after the no-arg constructor.
     */
    private Long _id;
    private String name;
    private String number;
    private int status;

    public ContactEntry(Long _id, String name, String number, int status) {
        this._id = _id;
        this.name = name;
        this.number = number;
        this.status = status;
    }

    public ContactEntry() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
