/*
 * Marker interface with no members, giving homework list entries a shared type.
 */
package com.brasavia.pptAssistant.homework.entity

interface IHomeListBean
