/*
 * Holds a single read-only string id and nothing else.
 */
package com.mirono.obec2019.Model;

public class StdKnowledge {

    String stdKnowledgeId;

    public String getStdKnowledgeId() {
        return stdKnowledgeId;
    }
}
