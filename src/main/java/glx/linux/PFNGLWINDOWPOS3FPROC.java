package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c :
 * typedef void (*PFNGLWINDOWPOS3FPROC)(float x, float y, float z)
 * }
 */
public class PFNGLWINDOWPOS3FPROC {

	PFNGLWINDOWPOS3FPROC() {
		// Should not be called directly
	}

	/**
	 * The function pointer signature, expressed as a functional interface
	 */
	public interface Function {
		void apply(float x, float y, float z);
	}

	/**
	 * Order and types must match Function.apply, since both the upcall and downcall handles derive
	 * from this one descriptor.
	 */
	private static final FunctionDescriptor DESCRIPTOR = FunctionDescriptor.ofVoid(glx_h.C_FLOAT, glx_h.C_FLOAT,
			glx_h.C_FLOAT);

	/**
	 * The descriptor of this function pointer
	 */
	public static FunctionDescriptor descriptor() {
		return DESCRIPTOR;
	}

	private static final MethodHandle UP_HANDLE = glx_h.upcallHandle(Function.class, "apply", DESCRIPTOR);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by
	 * {@code fi}. The lifetime of the returned segment is managed by
	 * {@code arena}
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		// The stub is callable only while arena stays open; an exception escaping fi in native
		// code ends the JVM.
		return Linker.nativeLinker().upcallStub(UP_HANDLE.bindTo(fi), DESCRIPTOR, arena);
	}

	private static final MethodHandle DOWN_HANDLE = Linker.nativeLinker().downcallHandle(DESCRIPTOR);

	/**
	 * Invoke the upcall stub {@code funcPtr}, with given parameters
	 */
	public static void invoke(MemorySegment funcPtr, float x, float y, float z) {
		try {
			// Arguments must be exactly float; any failure here is rethrown as AssertionError.
			DOWN_HANDLE.invokeExact(funcPtr, x, y, z);
		} catch (Throwable ex$) {
			throw new AssertionError("should not reach here", ex$);
		}
	}
}
