/*
 * Grade and phase values; all four parameters have defaults, so no arguments are required.
 */
package com.brasavia.pptAssistant.resource.model

class PhaseInfoModel(var gradeNum: Int = 0, var year: String = "", var gradeName: String = "", var phase: String = "")
