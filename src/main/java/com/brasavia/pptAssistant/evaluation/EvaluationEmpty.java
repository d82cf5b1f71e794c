/*
 * Placeholder class in the evaluation package that declares no members.
 */
package com.brasavia.pptAssistant.evaluation;

public class EvaluationEmpty
{
}
