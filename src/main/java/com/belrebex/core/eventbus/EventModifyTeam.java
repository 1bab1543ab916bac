/*
 * Empty marker class with no fields; only its type carries meaning.
 */
package com.belrebex.core.eventbus;

//修改群了
public class EventModifyTeam {

    public EventModifyTeam() {
    }

}
