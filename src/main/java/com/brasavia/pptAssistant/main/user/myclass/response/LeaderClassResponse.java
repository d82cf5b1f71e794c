/*
 * Response wrapper carrying a list of class records; with no setter, getData returns null until
 * data is filled.
 */
package com.brasavia.pptAssistant.main.user.myclass.response;

import com.brasavia.pptAssistant.main.user.myclass.entity.LeaderClassEntity;

import java.util.List;

public class LeaderClassResponse {

    private List<LeaderClassEntity> data;

    public List<LeaderClassEntity> getData() {
        return data;
    }
}
