/*
 * Visitor that turns each visited key part and its key tree into items: it looks up the part's
 * child data source (null without a header), builds a renderer holder from the mapped key and the
 * same render options, and, only when a slicer exists for the key, appends the adapter's items to
 * the shared results list.
 */
package unnamed;

import java.util.ArrayList;

public final class AnimationChangeHandler extends CanvasVisitor {

  public final ItemAdapter adapter;
  public final DataSource2 header;
  public final RendererHolder renderer;
  public final KeySlicer item;
  public final ArrayList results;

  public AnimationChangeHandler(
      ItemAdapter adapter,
      DataSource2 header,
      RendererHolder renderer,
      KeySlicer item,
      ArrayList results) {
    this.adapter = adapter;
    this.header = header;
    this.renderer = renderer;
    this.item = item;
    this.results = results;
  }

  @Override
  public final void visit(Object o, Object o2) {
    KeyPart key = (KeyPart) o;
    KeyTree keysInPart = (KeyTree) o2;
    final DataSource2 child = header != null ? header.childFor(key) : null;
    final RendererHolder holder =
        new RendererHolder(((KeyMapper) renderer.mapper).map(key), (RenderOptions) renderer.options, false, 26);
    KeySlicer element = item.createSlicer(key);
    if (element != null) {
      ArrayList items = adapter.buildItems(element, keysInPart, child, holder);
      results.addAll(items);
    }
  }
}
