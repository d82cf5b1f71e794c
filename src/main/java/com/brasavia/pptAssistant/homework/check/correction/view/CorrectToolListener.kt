package com.brasavia.pptAssistant.homework.check.correction.view

/** Marks a host of the correction views; the calls it takes are declared by the other listeners. */
interface CorrectToolListener
