package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binding for a native function pointer taking four C ints and three C longs, returning nothing.
 */
public class PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC {

	PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC() {
		// Should not be called directly
	}

	/**
	 * On Linux C_LONG is 64 bits and maps to Java long, so an offset or size such as 4096 passes
	 * unchanged; the order of the seven layouts must match invoke and apply.
	 */
	private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_INT,
		glx_h.C_LONG,
		glx_h.C_LONG,
		glx_h.C_LONG
	);

	/**
	 * The function descriptor of this function pointer type.
	 */
	public static FunctionDescriptor descriptor() {
		return DESC;
	}

	private static final MethodHandle UPCALL_MH = glx_h.upcallHandle(PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC.Function.class, "apply", DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fn}.
	 * The lifetime of the upcall stub is restricted to the lifetime of the {@code arena}.
	 */
	public static MemorySegment allocate(PFNGLMULTICASTCOPYBUFFERSUBDATANVPROC.Function fn, Arena arena) {
		// An exception escaping fn inside the stub terminates the JVM.
		return Linker.nativeLinker().upcallStub(UPCALL_MH.bindTo(fn), DESC, arena);
	}

	private static final MethodHandle DOWNCALL_MH = Linker.nativeLinker().downcallHandle(DESC);

	/**
	 * Invoke the function pointer {@code funcPtr}, with argument list {@code readGpu, writeGpuMask, readBuffer, writeBuffer, readOffset, writeOffset, size}.
	 */
	public static void invoke(MemorySegment funcPtr, int readGpu, int writeGpuMask, int readBuffer, int writeBuffer, long readOffset, long writeOffset, long size) {
		try {
			// Argument static types must equal DESC's carriers exactly, or invokeExact fails.
			DOWNCALL_MH.invokeExact(funcPtr, readGpu, writeGpuMask, readBuffer, writeBuffer, readOffset, writeOffset, size);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}

	/**
	 * The function interface of this function pointer type.
	 */
	public interface Function {
		void apply(int readGpu, int writeGpuMask, int readBuffer, int writeBuffer, long readOffset, long writeOffset, long size);
	}
}
