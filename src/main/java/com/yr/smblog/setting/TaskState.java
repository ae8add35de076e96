/*
 * The two states a task can be in: idle or running.
 */
package com.yr.smblog.setting;

public enum TaskState
{
    Idle,
    Running
}
