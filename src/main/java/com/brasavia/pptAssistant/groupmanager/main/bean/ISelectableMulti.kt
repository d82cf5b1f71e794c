/*
 * A selectable item that also reports its view type to multi-type adapters.
 */
package com.brasavia.pptAssistant.groupmanager.main.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

interface ISelectableMulti : ISelectable, MultiItemEntity
