package com.meltetec.model.catalogtwohelper;

/**
 * One line of a checklist topic of the second catalogue: the first catalogue's kind under the
 * second catalogue's own type.
 */
public class TopicDetail extends com.meltetec.model.TopicDetail {
}
