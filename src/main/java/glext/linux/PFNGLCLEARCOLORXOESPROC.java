/*
 * Wraps a native function that takes four int arguments and returns nothing, in both directions.
 * allocate turns a Java Function into a native function pointer, and invoke calls a native
 * function pointer with Java values. Both paths share the one descriptor DESC.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLEARCOLORXOESPROC {

	public interface Function {
		void apply(int red, int green, int blue, int alpha);
	}

	/**
	 * Declared before UP_MH and DOWN_MH because static fields initialize in textual order. If DESC
	 * were moved below them, it would still be null when they are built.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT, C_INT, C_INT, C_INT);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int red, int green, int blue, int alpha) {
		try {
			DOWN_MH.invokeExact(funcPtr, red, green, blue, alpha);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLEARCOLORXOESPROC() {
		// Should not be called directly
	}

}
