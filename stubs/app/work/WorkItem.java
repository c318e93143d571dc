// Stand-in for a type this tree names app.work.WorkItem that cannot be identified (an R8-renamed
// library class). It holds only the field app.datastore.flow.ActionCallback (kind 4) reads.
package app.work;

public class WorkItem {
    public Object owner;
}
