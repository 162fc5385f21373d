/*
 * Wraps a native int-returning function of a single pointer, letting Java call such a pointer via
 * invoke or supply an implementation via allocate. Both paths use the descriptor $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLXMAKEASSOCIATEDCONTEXTCURRENTAMDPROC {

	PFNGLXMAKEASSOCIATEDCONTEXTCURRENTAMDPROC() {
		// Should not be called directly
	}

	public interface Function {
		int apply(MemorySegment ctx);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(obvator_h.C_INT, obvator_h.C_POINTER);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(PFNGLXMAKEASSOCIATEDCONTEXTCURRENTAMDPROC.Function.class, "apply", $DESC);

	public static MemorySegment allocate(PFNGLXMAKEASSOCIATEDCONTEXTCURRENTAMDPROC.Function fi, Arena arena) {
		// Binding fi first leaves a handle that takes exactly the native arguments, which
		// upcallStub matches against $DESC; closing arena invalidates the stub.
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static int invoke(MemorySegment funcPtr, MemorySegment ctx) {
		try {
			return (int) DOWN$MH.invokeExact(funcPtr, ctx);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
