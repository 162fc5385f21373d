/*
 * Connects Java and native code for one C function type that takes three C_INT values and a
 * C_POINTER and returns nothing. allocate wraps a Function in a native stub that native code can
 * call, and invoke calls native code at a given address. Both rely on the one shared descriptor,
 * $DESC.
 */
package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETTRACKMATRIXIVNVPROC {

	PFNGLGETTRACKMATRIXIVNVPROC() {}

	public interface Function {
		void apply(int target, int address, int pname, java.lang.foreign.MemorySegment params);
	}

	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_INT,
		obvator_h.C_POINTER
	);

	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	/**
	 * This field is declared after $DESC because static fields are initialized in source order. If
	 * it were moved above $DESC, it would be built from a null descriptor.
	 */
	private static final MethodHandle UP$MH = obvator_h.upcallHandle(Function.class, "apply", $DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	public static void invoke(MemorySegment funcPtr,int target, int address, int pname, java.lang.foreign.MemorySegment params) {
		try {
			DOWN$MH.invokeExact(funcPtr, target, address, pname, params);
		} catch (Throwable ex$) {
		   throw new AssertionError("should not reach here", ex$);
		}
	}

}
