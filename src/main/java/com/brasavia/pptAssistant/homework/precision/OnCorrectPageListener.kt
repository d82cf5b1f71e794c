package com.brasavia.pptAssistant.homework.precision

/** Marks a host of the precision correction page; the calls it takes are declared by the other listeners. */
interface OnCorrectPageListener
