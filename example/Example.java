import com.norlavio.core.GridBounds;
import com.norlavio.core.GridPos;
import com.norlavio.core.PlacementRate;
import com.norlavio.core.PlacementTransform;
import com.norlavio.core.capture.CaptureAim;

/** Captures a box from two picks, places it turned and mirrored, and paces the batches. */
public class Example {
	public static void main(String[] args) {
		GridPos first = new GridPos(10, 64, 10);
		// The second pick is a ghost marker five blocks along the view ray from the eye.
		GridPos second = CaptureAim.marker(10.5, 65.6, 10.5, 1, -0.2, 1, CaptureAim.DEFAULT_DISTANCE, -64, 319);
		GridBounds box = CaptureAim.box(first, second);
		System.out.println("box " + box + ", " + CaptureAim.volume(first, second) + " blocks, fits " + CaptureAim.fits(first, second));

		PlacementTransform transform = new PlacementTransform(new GridPos(100, 70, -20), 1, true, false);
		GridPos size = new GridPos(box.max().x() - box.min().x(), box.max().y() - box.min().y(), box.max().z() - box.min().z());
		System.out.println("far corner lands at " + transform.apply(size));

		PlacementRate rate = new PlacementRate();
		for (long tick = 0; tick <= 30; tick += 5) {
			System.out.println("tick " + tick + ": batch " + (rate.acquire(tick, 2, 64) ? "placed" : "waits"));
		}
	}
}
