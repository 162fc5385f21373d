/*
 * Links Java and native code for a void C function type that takes two C_INT values and two
 * C_POINTER values. allocate exposes a Function as a native pointer, and invoke calls a native
 * pointer. Both are built from $DESC, which the public descriptor method also returns.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETUNIFORMINDICESPROC {

	PFNGLGETUNIFORMINDICESPROC() {}

	public interface Function {
		void apply(int program, int uniformCount, java.lang.foreign.MemorySegment uniformNames, java.lang.foreign.MemorySegment uniformIndices);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Both pointer arguments are passed to native code as raw addresses only. The native side is
	 * not limited by the size of either segment, so each segment must cover whatever that code
	 * reads or writes.
	 */
	public static void invoke(MemorySegment funcPtr,int program, int uniformCount, java.lang.foreign.MemorySegment uniformNames, java.lang.foreign.MemorySegment uniformIndices) {
		try {
			DOWN$MH.invokeExact(funcPtr, program, uniformCount, uniformNames, uniformIndices);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
