// Stand-in for a type this tree names app.work.WorkOwner that cannot be identified (an R8-renamed
// library class). app.datastore.flow.ActionCallback (kind 4) only casts to it, so it has no members.
package app.work;

public class WorkOwner {
}
