/*
 * Expandable-list adapter over the size categories. Each category is a group titled by its name,
 * and each of its sizes is a child row showing the size's name and short description in the
 * platform's two-line item. textView(group, child) is the one lookup used by both getChild and the
 * rows, so a screen can fetch a tapped size with the same indexes the list reports.
 */
package np.com.njs.autophotos.textView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

import np.com.njs.autophotos.toggleButton.radioButton;

// -------------------------------------------------------------------------
// The size list's adapter: categories as groups, their sizes as children
// -------------------------------------------------------------------------

public class checkBox extends BaseExpandableListAdapter {

  private final Context context;
  private final List<np.com.njs.autophotos.toggleButton.checkBox> categories;

  public checkBox(Context context, List<np.com.njs.autophotos.toggleButton.checkBox> categories) {
    this.context = context;
    this.categories = categories;
  }

  public radioButton textView(int group, int child) {
    return categories.get(group).button.get(child);
  }

  @Override
  public int getGroupCount() {
    return categories.size();
  }

  @Override
  public int getChildrenCount(int group) {
    return categories.get(group).button.size();
  }

  @Override
  public Object getGroup(int group) {
    return categories.get(group);
  }

  @Override
  public Object getChild(int group, int child) {
    return textView(group, child);
  }

  @Override
  public long getGroupId(int group) {
    // Ids are just positions, which is why hasStableIds returns false: they change whenever
    // categories or sizes are reordered or edited.
    return group;
  }

  @Override
  public long getChildId(int group, int child) {
    return child;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
    // A view handed back by the list is reused, and only a missing one is inflated.
    if (view == null)
      view = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
    ((TextView) view.findViewById(android.R.id.text1)).setText(categories.get(group).textView);
    return view;
  }

  @Override
  public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
    if (view == null)
      view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    ((TextView) view.findViewById(android.R.id.text1)).setText(textView(group, child).textView);
    ((TextView) view.findViewById(android.R.id.text2)).setText(textView(group, child).button);
    return view;
  }

  @Override
  public boolean isChildSelectable(int group, int child) {
    // Children must be selectable, or the list does not report child clicks.
    return true;
  }
}
