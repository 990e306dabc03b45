package com.ib.nia.control.message;

import java.io.Serializable;

import com.ib.nia.control.NamedComponent;

/**
 * A message to Nia: when it was sent, by whom, and what it carries.
 */
public abstract class ControlMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long time;
    private final transient NamedComponent sender;
    private final String senderName;

    protected ControlMessage(long time, NamedComponent sender) {
        this.time = time;
        this.sender = sender;
        this.senderName = sender == null ? null : sender.getName();
    }

    public long getTime() {
        return time;
    }

    public NamedComponent getSender() {
        return sender;
    }

    /**
     * @return what the message carries, as text
     */
    protected abstract String getContent();

    /**
     * One line: time, sender, message kind and content, as the input recorder writes it.
     */
    @Override
    public String toString() {
        return time + " " + senderName + " " + getClass().getSimpleName() + " " + getContent();
    }
}
