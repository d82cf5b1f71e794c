package app.holder

/** Posted when a new notice arrives, so the notice list reloads. */
class NewNoticeEvent
