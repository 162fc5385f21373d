package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLGETTEXBUMPPARAMETERFVATIPROC {

	PFNGLGETTEXBUMPPARAMETERFVATIPROC() {
		// Should not be called directly
	}

	/**
	 * {@snippet lang=jextract :
	 * void (*PFNGLGETTEXBUMPPARAMETERFVATIPROC)(GLenum pname,GLfloat *param)
	 * }
	 */
	public interface Function {

		void apply(int pname, MemorySegment param);
	}

	/**
	 * Only pname and one pointer. How many floats are written through param depends on pname, and
	 * the descriptor does not express that count.
	 */
	private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glx.linux.glx_h.C_INT, glx.linux.glx_h.C_POINTER);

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
	public static void invoke(MemorySegment funcPtr,int pname, MemorySegment param) {
		try {
			// Throwables from the native call path are wrapped below, so callers never see checked
			// exceptions.
			DOWN$MH.invokeExact(funcPtr, pname, param);
		} catch (Throwable ex) {
			throw new AssertionError("should not reach here", ex);
		}
	}
}
