package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETSTRINGIPROC {

	PFNGLGETSTRINGIPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * const GLubyte *(*PFNGLGETSTRINGIPROC)(GLenum name,GLuint index)
	 * }
	 */
	public interface Function {

		MemorySegment apply(int name, int index);
	}

	/**
	 * The return value is a C_POINTER, so the downcall yields a MemorySegment. A NULL result from
	 * native code comes back as a segment whose address is 0.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.of(glx.linux.glx_h.C_POINTER, glx.linux.glx_h.C_INT, glx.linux.glx_h.C_INT);

	/**
	 * The function descriptor of this function pointer type
	 */
	public static FunctionDescriptor descriptor() {
		return $DESC;
	}

	private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply", $DESC);

	/**
	 * Allocates a new upcall stub, whose implementation is defined by {@code fi}. The lifetime of the upcall
	 * stub is tied to the provided arena.
	 */
	public static MemorySegment allocate(Function fi, Arena arena) {
		return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
	}

	private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

	/**
	 * Invokes the native function pointer {@code funcPtr}.
	 */
	public static MemorySegment invoke(MemorySegment funcPtr,int name, int index) {
		try {
			// The cast to MemorySegment is required so the call site's type matches the handle
			// exactly for invokeExact.
			return (MemorySegment) DOWN$MH.invokeExact(funcPtr, name, index);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
