/*
 * Wraps a native function that takes a pointer, a long and an int and returns an int, both as a
 * Java-callable invoke and as an upcall stub made by allocate from a Function. Both handles are
 * static and created once when the class initializes.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXJOINSWAPGROUPNVPROC {

	PFNGLXJOINSWAPGROUPNVPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment dpy, long drawable, int group);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER, obvator_h.C_LONG, obvator_h.C_INT);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXJOINSWAPGROUPNVPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXJOINSWAPGROUPNVPROC.Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment dpy, long drawable, int group) {
		try {
			// Every failure from invokeExact, checked or not, is wrapped in an AssertionError, so
			// callers see no checked exceptions.
			return (int) DOWN$MH.invokeExact(funcPtr, dpy, drawable, group);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
