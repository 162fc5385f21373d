/*
 * Bridges a native void function that takes an int count followed by two pointers, semaphoreArray
 * and fenceValueArray. invoke passes these to a native function pointer, and allocate exposes a
 * Java Function with the same parameters as a native pointer. DESC holds the shared signature.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

import static glext.linux.glext_h.C_INT;
import static glext.linux.glext_h.C_POINTER;
import static glext.linux.glext_h.upcallHandle;

public class PFNGLCLIENTWAITSEMAPHOREUI64NVXPROC {

	public interface Function {
		void apply(int fenceObjectCount, MemorySegment semaphoreArray, MemorySegment fenceValueArray);
	}

	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(C_INT, C_POINTER, C_POINTER);

	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UP_MH = upcallHandle(Function.class, "apply", DESC);

	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
	}

	private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * The two arrays cross only as addresses, and fenceObjectCount is passed alongside them
	 * without being compared to their sizes. The caller must keep that count and the two segments
	 * consistent.
	 */
	public static void invoke(java.lang.foreign.MemorySegment funcPtr, int fenceObjectCount, java.lang.foreign.MemorySegment semaphoreArray, java.lang.foreign.MemorySegment fenceValueArray) {
		try {
			DOWN_MH.invokeExact(funcPtr, fenceObjectCount, semaphoreArray, fenceValueArray);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}

	PFNGLCLIENTWAITSEMAPHOREUI64NVXPROC() {
		// Should not be called directly
	}

}
