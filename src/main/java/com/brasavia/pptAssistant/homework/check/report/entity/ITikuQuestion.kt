/*
 * Declares an empty marker interface that adds no members to its implementers.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

interface ITikuQuestion
