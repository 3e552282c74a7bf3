/*
 * RecyclerView adapter for the paper list. Each row shows a paper's name and label, and a tap
 * hands that paper to the owning pr screen through pr.textView. The adapter keeps the screen, row
 * layout and list given at construction and never edits the list, so whoever changes the list must
 * notify the adapter.
 */
package np.com.njs.autophotos.textView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import np.com.njs.autophotos.s.pr;
import np.com.qne.zjz.R;

// -------------------------------------------------------------------------
// The paper list's adapter: name and label; a tap chooses the paper
// -------------------------------------------------------------------------

public class toggleButton_2 extends RecyclerView.Adapter<toggleButton_2.Holder> {

  private final pr screen;
  private final int itemLayout;
  private final List<np.com.njs.autophotos.toggleButton.toggleButton_2> papers;

  public toggleButton_2(pr screen, int itemLayout, List<np.com.njs.autophotos.toggleButton.toggleButton_2> papers) {
    this.screen = screen;
    this.itemLayout = itemLayout;
    this.papers = papers;
  }

  /**
   * Keeps the two text views so that binding does not search the row each time.
   */
  static class Holder extends RecyclerView.ViewHolder {
    final TextView name;
    final TextView label;

    Holder(View view) {
      super(view);
      name = view.findViewById(R.id.paper_name);
      label = view.findViewById(R.id.paper_label);
    }
  }

  @Override
  public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new Holder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
  }

  @Override
  public void onBindViewHolder(Holder holder, int position) {
    final np.com.njs.autophotos.toggleButton.toggleButton_2 paper = papers.get(position);
    holder.name.setText(paper.button);
    holder.label.setText(paper.toggleButton);
    // The listener is set on every bind because a reused holder may show a different paper. It
    // captures the paper itself, not the position.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        screen.textView(paper);
      }
    });
  }

  @Override
  public int getItemCount() {
    return papers.size();
  }
}
