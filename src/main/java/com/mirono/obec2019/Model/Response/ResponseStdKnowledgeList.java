/*
 * Response whose result is a list of StdKnowledge entries.
 */
package com.mirono.obec2019.Model.Response;

import com.mirono.obec2019.Model.StdKnowledge;

import java.util.ArrayList;

public class ResponseStdKnowledgeList extends ResponseBase<ArrayList<StdKnowledge>>
{

}
