/*
 * Response whose result is the list of exam history entries.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.ExamHistory;

import java.util.ArrayList;

public class ResponseExamHistory extends ResponseBase<ArrayList<ExamHistory>> {
}
