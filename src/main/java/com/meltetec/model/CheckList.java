/*
 * Serializable holder of one checklist topic and its detail lines, so lists of it can travel in a
 * Bundle. TopicDetail must be Serializable as well, or writing the list fails.
 */
package com.meltetec.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One checklist topic of the first catalogue and its detail lines.
 */
public class CheckList implements Serializable {

    private String topic;
    private ArrayList<TopicDetail> topicDetails;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ArrayList<TopicDetail> getTopicDetails() {
        return topicDetails;
    }

    public void setTopicDetails(ArrayList<TopicDetail> topicDetails) {
        this.topicDetails = topicDetails;
    }
}
